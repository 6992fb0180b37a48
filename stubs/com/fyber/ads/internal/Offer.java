/*
 * Stand-in for the Fyber SDK's com.fyber.ads.internal.Offer, not the real SDK. The ad-quality SDK only
 * names this type, so it adds no members.
 */
package com.fyber.ads.internal;

public class Offer {
}
