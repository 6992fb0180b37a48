/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.CreativeInfo, not the real SDK. It has only the
 * members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads;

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
