/*
 * Types shared by the SDK's delegating web-view clients.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class WebClients {
    private WebClients() {
    }

    // Marks a chrome client that holds the app's client and the SDK's one and feeds both.
    interface ReferenceHolder {
    }
}
