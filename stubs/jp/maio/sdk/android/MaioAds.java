/*
 * Stand-in for the maio SDK's jp.maio.sdk.android.MaioAds, not the real SDK. It has only the members
 * the ad-quality SDK uses and never carries an ad.
 */
package jp.maio.sdk.android;

public class MaioAds {
    private static final String SDK_VERSION = "0.0.0";
    private static MaioAdsListenerInterface listener;

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static synchronized void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }
}
