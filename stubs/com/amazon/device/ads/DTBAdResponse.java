/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.device.ads.DTBAdResponse, not the real
 * SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.amazon.device.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final String bidId = "";
    private final String crid = "";
    private final String impressionUrl = "";
    private final List<DTBAdSize> dtbAds = new ArrayList<>();
    private final HashMap<String, Object> renderingMap = new HashMap<>();
    private final Bundle renderingBundle = new Bundle();
    private final Map<String, String> videoCustomParams = new HashMap<>();

    public List<DTBAdSize> getDTBAds() {
        return dtbAds;
    }

    public HashMap<String, Object> getRenderingMap() {
        return renderingMap;
    }

    public Bundle getRenderingBundle() {
        return renderingBundle;
    }

    // No price is held for any size.
    public String getPricePoints(DTBAdSize size) {
        return "";
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return videoCustomParams;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCrid() {
        return crid;
    }
}
