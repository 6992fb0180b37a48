/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.interstitialplacement.InterstitialAd, not the real
 * SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.interstitialplacement;

import com.yahoo.ads.AdSession;

public class InterstitialAd {
    private final String placementId = "";

    public String getPlacementId() {
        return placementId;
    }

    // No ad is ever loaded here, so there is no session.
    public AdSession getAdSession() {
        return null;
    }

    public interface InterstitialAdListener {
    }
}
