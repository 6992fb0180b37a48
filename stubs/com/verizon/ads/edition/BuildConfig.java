/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.edition.BuildConfig, not the real SDK. The
 * ad-quality SDK only names this type, so it adds no members.
 */
package com.verizon.ads.edition;

public final class BuildConfig {
}
