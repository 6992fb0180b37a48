/*
 * The SDK's public entry: one instance that hands initialisation, consent, user id, segment and
 * custom revenue to the SDK core.
 */
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.bridge.SdkCore;

public final class IronSourceAdQuality {
    private static final String SDK_VERSION = "1.0.0";
    private static IronSourceAdQuality instance;

    private final SdkCore core = new SdkCore();

    private IronSourceAdQuality() {
    }

    public static synchronized IronSourceAdQuality getInstance() {
        if (instance == null) {
            instance = new IronSourceAdQuality();
        }
        return instance;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /** Starts the SDK; pass an Activity when there is one, so device info can be read from it. */
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        core.initialize(context, appKey, config);
    }

    public void setUserConsent(boolean consent) {
        core.setUserConsent(consent);
    }

    public void changeUserId(String userId) {
        core.changeUserId(userId);
    }

    public void setSegment(ISAdQualitySegment segment) {
        core.setSegment(segment);
    }

    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        core.sendCustomMediationRevenue(revenue);
    }
}
