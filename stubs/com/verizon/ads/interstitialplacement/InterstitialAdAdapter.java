/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.interstitialplacement.InterstitialAdAdapter, not
 * the real SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.interstitialplacement;

public interface InterstitialAdAdapter {

    interface InterstitialAdAdapterListener {
    }
}
