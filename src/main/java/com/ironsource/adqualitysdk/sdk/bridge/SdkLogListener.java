/*
 * Receives the SDK's log lines from SdkLogger: short lines through onLog, and error lines with the
 * stack trace and optional JSON data through onLogDetailed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

interface SdkLogListener {
    void onLog(String component, String tag, String message, String appendix);

    void onLogDetailed(String component, String category, String message, String stackTrace, JSONObject data, boolean developmentMode);
}
