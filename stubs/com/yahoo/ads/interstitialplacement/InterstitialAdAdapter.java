/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.interstitialplacement.InterstitialAdAdapter, not
 * the real SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.interstitialplacement;

public interface InterstitialAdAdapter {

    interface InterstitialAdAdapterListener {
    }
}
