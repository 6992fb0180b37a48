/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.interstitialwebadapter.InterstitialWebAdapter,
 * not the real SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.interstitialwebadapter;

import com.verizon.ads.AdContent;

public class InterstitialWebAdapter {
    // No ad is ever loaded here, so there is no content.
    public AdContent getAdContent() {
        return null;
    }
}
