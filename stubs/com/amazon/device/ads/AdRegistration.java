/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.device.ads.AdRegistration, not the real
 * SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.amazon.device.ads;

public class AdRegistration {
    private static final String VERSION = "0.0.0";
    private static final String APP_KEY = "";

    public static String getVersion() {
        return VERSION;
    }

    public static String getAppKey() {
        return APP_KEY;
    }
}
