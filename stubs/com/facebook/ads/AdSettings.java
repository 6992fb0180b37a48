/*
 * Stand-in for the Meta Audience Network SDK's com.facebook.ads.AdSettings, not the real SDK. The
 * ad-quality SDK only names this type, so it adds no members.
 */
package com.facebook.ads;

public class AdSettings {
}
