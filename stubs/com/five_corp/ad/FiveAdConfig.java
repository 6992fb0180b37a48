/*
 * Stand-in for the Five (FiveAd) SDK's com.five_corp.ad.FiveAdConfig, not the real SDK. It has only
 * the members the ad-quality SDK uses and never carries an ad.
 */
package com.five_corp.ad;

public class FiveAdConfig {
    public final String appId;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
