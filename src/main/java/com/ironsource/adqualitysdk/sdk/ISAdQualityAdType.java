/*
 * The format of an ad, by the number the config and the Unity side use; unknown numbers map to UNKNOWN.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    UNKNOWN(-1),
    REWARDED_VIDEO(0),
    INTERSTITIAL(1),
    BANNER(2),
    NATIVE_AD(3);

    private final int value;

    ISAdQualityAdType(int value) {
        this.value = value;
    }

    public static ISAdQualityAdType fromInt(int value) {
        for (ISAdQualityAdType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
