/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.YASAds, not the real SDK. It has only the members
 * the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads;

public class YASAds {
    private static final SDKInfo SDK_INFO = new SDKInfo("0.0.0");
    private static final String SITE_ID = "";

    public static SDKInfo getSDKInfo() {
        return SDK_INFO;
    }

    public static String getSiteId() {
        return SITE_ID;
    }
}
