/*
 * Told when ForegroundPoller sees the tracked component come to the foreground or leave it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface ForegroundListener {
    void onForeground();

    void onBackground();
}
