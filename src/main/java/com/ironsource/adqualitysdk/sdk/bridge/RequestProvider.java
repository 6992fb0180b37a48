/*
 * Makes the request of one TrackingManager.track call: posts the parameters as JSON to the URL.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class RequestProvider implements TrackingManager.Provider {
    private final JSONObject params;
    private final String url;

    RequestProvider(JSONObject params, String url) {
        this.params = params;
        this.url = url;
    }

    @Override
    public Response provide() {
        return HttpPoster.post(params, url);
    }
}
