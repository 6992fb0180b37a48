/*
 * Tells the request's callback, on the SDK worker, that the request gave no response (HttpPoster
 * has already logged why).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class EmptyResponseRunnable extends Task {
    private final Response response;
    private final TrackingManager.ResponseCallback callback;

    EmptyResponseRunnable(Response response, TrackingManager.ResponseCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError(response, "no response");
    }
}
