/*
 * The config of one placement, from the config JSON's placement object: its id and settings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class RequestConfig {
    private final String id;
    private final JSONObject settings;

    RequestConfig(String id, JSONObject settings) {
        this.id = id;
        this.settings = settings;
    }

    public String getId() {
        return id;
    }

    public JSONObject getSettings() {
        return settings;
    }
}
