/*
 * Stand-in for the ironSource mediation SDK's com.ironsource.mediationsdk.utils.IronSourceUtils, not
 * the real SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    private static final String SDK_VERSION = "0.0.0";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
