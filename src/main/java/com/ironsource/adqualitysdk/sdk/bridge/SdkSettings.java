/*
 * What the core knows about itself: the name of its storage, the SDK version and the device and
 * session settings (DeviceIdConfig) that events and the segment store read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

final class SdkSettings {
    private static final String STORAGE_NAME = "adqualitysdk";

    private final DeviceIdConfig settings = new DeviceIdConfig();

    String getKey() {
        return STORAGE_NAME;
    }

    String getVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    DeviceIdConfig getSettings() {
        return settings;
    }
}
