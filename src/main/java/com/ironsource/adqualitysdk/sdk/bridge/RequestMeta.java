/*
 * The extra data a queued request carries next to its pairs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class RequestMeta {
    private final JSONObject data;

    RequestMeta(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
    }

    JSONObject toJson() {
        return data;
    }
}
