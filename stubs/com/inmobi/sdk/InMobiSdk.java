/*
 * Stand-in for the InMobi SDK's com.inmobi.sdk.InMobiSdk, not the real SDK. The ad-quality SDK only
 * names this type, so it adds no members.
 */
package com.inmobi.sdk;

public class InMobiSdk {
}
