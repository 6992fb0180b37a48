/*
 * Listener a WebViewAdTracker adds to the WebViewMessageTracker of each web view it tracks: turns a
 * message from the injected script into a report. The message is URL-encoded JSON; it is cut to
 * the tracker's allowed keys (when it has any), gets the page URL when attaching is enabled, and
 * is recorded with the web view and its host.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewAdTracker$1 implements LayoutListener {
    private final WebViewAdTracker tracker;

    WebViewAdTracker$1(WebViewAdTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onMessage(WebView view, String message) {
        JSONObject data = WebViewAdTracker.parseUrlJson(message);
        List<String> keys = tracker.allowedKeys;
        if (keys != null && !keys.isEmpty()) {
            List<String> drop = new ArrayList<>();
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!keys.contains(key)) {
                    drop.add(key);
                }
            }
            for (String key : drop) {
                data.remove(key);
            }
        }
        if (tracker.attachEnabled) {
            TrackingData page = tracker.resolveDelegate();
            if (page != null && page.getUrl() != null) {
                try {
                    data.put(EventKeys.TARGET_URL, page.getUrl());
                } catch (JSONException e) {
                    Logger.logThrowable(WebViewAdTracker.class.getSimpleName(), e.getMessage(), e);
                }
            }
        }
        tracker.recordStop(data, view, tracker.createTracker(view));
    }
}
