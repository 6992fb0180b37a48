/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.device.ads.DTBAdSize, not the real SDK.
 * It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.amazon.device.ads;

import org.json.JSONObject;

public class DTBAdSize {
    private final String slotUuid = "";
    private final JSONObject pubSettings = new JSONObject();

    public String getSlotUUID() {
        return slotUuid;
    }

    // No ad type is set on a size here.
    public AdType getDTBAdType() {
        return null;
    }

    public JSONObject getPubSettings() {
        return pubSettings;
    }

    public boolean isInterstitialAd() {
        return false;
    }
}
