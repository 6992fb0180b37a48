/*
 * Reports the ad-quality controller's ad requests as events (AdReporter$1 does one report).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdReporter {
    static final String EVENT_AD_REQUEST = "adRequest";

    final AdEventSender sender;

    AdReporter(AdEventSender sender) {
        this.sender = sender;
    }
}
