/*
 * Why the SDK's initialisation failed; getValue() is the code handed to the Unity side.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    EXCEPTION_ON_INIT(0),
    CONFIG_LOAD_TIMEOUT(1),
    NO_NETWORK_CONNECTION(2);

    private final int value;

    ISAdQualityInitError(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
