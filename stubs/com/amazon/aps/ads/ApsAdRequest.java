/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.aps.ads.ApsAdRequest, not the real SDK.
 * The ad-quality SDK only names this type, so it adds no members.
 */
package com.amazon.aps.ads;

public class ApsAdRequest {
}
