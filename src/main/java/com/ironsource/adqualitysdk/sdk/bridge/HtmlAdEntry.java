/*
 * An HTML ad cached by AdCache: a WebViewScanner configured from the ad's description, with no
 * AdListener filter, that binds trackers to the web views of matching views; its events go to
 * the entry's HtmlParams.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class HtmlAdEntry {
    private final WebViewScanner scanner;

    HtmlAdEntry(JSONObject ad) {
        scanner = new WebViewScanner(ad, null);
    }

    void update(JSONObject ad) {
        scanner.configure(ad, null);
    }

    void setParams(HtmlParams params) {
        scanner.setDelegate(params);
    }

    void detach() {
        scanner.detach();
    }
}
