/*
 * An integer code that scripts set on BridgeMessage and EventPayload (by number) and that goes into
 * their JSON form as that number.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class SdkValue {
    private final int value;

    private SdkValue(int value) {
        this.value = value;
    }

    static SdkValue fromValue(int value) {
        return new SdkValue(value);
    }

    Object getValue() {
        return value;
    }
}
