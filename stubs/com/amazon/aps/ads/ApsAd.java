/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.aps.ads.ApsAd, not the real SDK. It has
 * only the members the ad-quality SDK uses and never carries an ad.
 */
package com.amazon.aps.ads;

import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.device.ads.DTBAdView;

public class ApsAd {
    private final String slotUuid = "";
    private final String bidInfo = "";
    private final String pricePoint = "";

    // No ad is ever loaded here, so there is no format, request, loader or view to return.
    public ApsAdFormat getApsAdFormat() {
        return null;
    }

    public ApsAdRequest getApsAdRequest() {
        return null;
    }

    public ApsAdRequest getAdLoader() {
        return null;
    }

    public DTBAdView getAdView() {
        return null;
    }

    public String getSlotUuid() {
        return slotUuid;
    }

    public String getBidInfo() {
        return bidInfo;
    }

    public String getPricePoint() {
        return pricePoint;
    }
}
