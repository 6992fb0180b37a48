/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.interstitialwebadapter.InterstitialWebAdapter, not
 * the real SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.interstitialwebadapter;

import com.yahoo.ads.AdContent;

public class InterstitialWebAdapter {
    // No ad is ever loaded here, so there is no content.
    public AdContent getAdContent() {
        return null;
    }
}
