/*
 * Told on the worker thread when the config is ready (AppConfig.register).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface Runner {
    void onReady();
}
