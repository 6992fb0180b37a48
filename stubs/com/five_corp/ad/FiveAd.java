/*
 * Stand-in for the Five (FiveAd) SDK's com.five_corp.ad.FiveAd, not the real SDK. It has only the
 * members the ad-quality SDK uses and never carries an ad.
 */
package com.five_corp.ad;

public class FiveAd {
    private static final String SDK_VERSION = "0.0.0";

    public static String getSdkSemanticVersion() {
        return SDK_VERSION;
    }

    // Nothing initialises FiveAd here, so there is no singleton to hand out.
    public static FiveAd getSingleton() {
        return null;
    }
}
