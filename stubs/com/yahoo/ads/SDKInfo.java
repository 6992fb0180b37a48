/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.SDKInfo, not the real SDK. It has only the members
 * the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads;

public class SDKInfo {
    public final String version;

    SDKInfo(String version) {
        this.version = version;
    }
}
