/*
 * The outcome of one HTTP request made by HttpPoster: body, status code and message, and the time
 * the request took.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Response {
    private final String body;
    private final int code;
    private final String message;
    private final long elapsedMs;

    Response(String body, int code, String message, long elapsedMs) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.elapsedMs = elapsedMs;
    }

    String getBody() {
        return body;
    }

    int getCode() {
        return code;
    }

    String getMessage() {
        return message;
    }
}
