/*
 * Stand-in for the Fyber Marketplace (Inneractive) SDK's
 * com.fyber.inneractive.sdk.external.InneractiveAdManager, not the real SDK. The ad-quality SDK only
 * names this type, so it adds no members.
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
}
