/*
 * Keys of the device attributes that CommandHandler writes into its JSON form.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class JsonKeys {
    static final String CARRIER = "carrier";
    static final String MANUFACTURER = "manufacturer";
    static final String DEVICE_MODEL = "deviceModel";
    static final String LOCALE = "locale";
    static final String COUNTRY_CODE = "countryCode";
    static final String BUNDLE_ID = "bundleId";
    static final String APP_VERSION = "appVersion";
    static final String ADVERTISER_ID = "advertiserId";
    static final String OS_VERSION = "osVersion";

    private JsonKeys() {
    }
}
