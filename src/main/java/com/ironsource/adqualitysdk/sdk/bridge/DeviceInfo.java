/*
 * The device id the SDK reports (the id DeviceIdentity keeps in the app's preferences), and the
 * check whether a provider's ad SDK is in the app.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class DeviceInfo {
    private static volatile String deviceId = "";

    private DeviceInfo() {
    }

    // Reads (or creates) the persistent id; later getDeviceId() calls return it.
    static String load(Context context) {
        deviceId = DeviceIdentity.getId(context);
        return deviceId;
    }

    static String getDeviceId() {
        return deviceId;
    }

    // True when the provider's SDK class is loaded in the app and the provider answers for it.
    static boolean verifyProvider(AdCallback provider) {
        try {
            return provider.getSdkClass() != null && provider.getKey() != null;
        } catch (Throwable notThere) {
            return false;
        }
    }
}
