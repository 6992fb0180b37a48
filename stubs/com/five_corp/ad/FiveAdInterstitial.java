/*
 * Stand-in for the Five (FiveAd) SDK's com.five_corp.ad.FiveAdInterstitial, not the real SDK. The
 * ad-quality SDK only names this type, so it adds no members.
 */
package com.five_corp.ad;

public class FiveAdInterstitial {
}
