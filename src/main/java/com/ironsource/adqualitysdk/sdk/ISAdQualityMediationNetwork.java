/*
 * The mediation that served an ad whose revenue the app reports itself, by the Unity side's number.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityMediationNetwork {
    UNKNOWN(-1),
    SELF_MEDIATED(0),
    OTHER(1);

    private final int value;

    ISAdQualityMediationNetwork(int value) {
        this.value = value;
    }

    public static ISAdQualityMediationNetwork fromInt(int value) {
        for (ISAdQualityMediationNetwork network : values()) {
            if (network.value == value) {
                return network;
            }
        }
        return UNKNOWN;
    }
}
