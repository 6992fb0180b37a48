/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.VASAds, not the real SDK. It has only the members
 * the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads;

public class VASAds {
    private static final String SITE_ID = "";

    public static String getSiteId() {
        return SITE_ID;
    }
}
