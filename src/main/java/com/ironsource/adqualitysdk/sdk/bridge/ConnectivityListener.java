/*
 * Told by ConnectivityReceiver when the device comes back online.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface ConnectivityListener {
    void onConnected();
}
