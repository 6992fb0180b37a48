/*
 * Which device identifier the SDK may report.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityDeviceIdType {
    NONE,
    GAID
}
