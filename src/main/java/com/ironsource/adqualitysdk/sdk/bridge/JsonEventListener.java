/*
 * Receives the segment store's data each time it is handed on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

interface JsonEventListener {
    void onEventReceived(JSONObject event);
}
