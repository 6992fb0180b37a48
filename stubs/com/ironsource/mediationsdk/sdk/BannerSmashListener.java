/*
 * Stand-in for the ironSource mediation SDK's com.ironsource.mediationsdk.sdk.BannerSmashListener, not
 * the real SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.ironsource.mediationsdk.sdk;

public interface BannerSmashListener {
}
