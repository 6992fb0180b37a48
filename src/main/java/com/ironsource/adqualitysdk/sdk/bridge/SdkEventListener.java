/*
 * Told the key of each section the segment store changes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface SdkEventListener {
    void onEvent(String key);
}
