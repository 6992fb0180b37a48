/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.CreativeInfo, not the real SDK. It has only the
 * members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads;

public class CreativeInfo {
    private final String creativeId = "";
    private final String demandSource = "";

    public String getCreativeId() {
        return creativeId;
    }

    public String getDemandSource() {
        return demandSource;
    }
}
