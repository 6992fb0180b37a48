/*
 * Hands an HTTP response to the request's callback on the SDK worker: a status below 400 is a
 * success, anything else an error with the server's status message.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseRunnable extends Task {
    private final TrackingManager.ResponseCallback callback;
    private final Response response;

    ResponseRunnable(TrackingManager.ResponseCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.getCode() < 400) {
            callback.onResponse(response);
        } else {
            callback.onError(response, response.getMessage());
        }
    }
}
