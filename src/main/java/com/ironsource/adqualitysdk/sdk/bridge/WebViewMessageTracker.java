/*
 * Tracks one web view for a WebViewAdTracker: installs the SDK's web-view client next to the
 * app's (through WebViewWrapper), passes the messages the injected script sends as navigations
 * to URLs that start with the tracker's prefix on to its listeners, and says when the script
 * has to be injected again.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class WebViewMessageTracker {
    private final WebViewWrapper wrapper;
    private final String prefix;
    private final boolean trackOnce;
    private final List<LayoutListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean injected;

    private WebViewMessageTracker(WebView view, String prefix, boolean trackOnce) {
        this.wrapper = new WebViewWrapper(view);
        this.prefix = prefix;
        this.trackOnce = trackOnce;
    }

    static WebViewMessageTracker create(WebView view, String prefix, boolean trackOnce) {
        return new WebViewMessageTracker(view, prefix, trackOnce);
    }

    // With trackOnce the script goes in once per page; otherwise on every call.
    boolean shouldRefresh() {
        if (!trackOnce) {
            return true;
        }
        if (injected) {
            return false;
        }
        injected = true;
        return true;
    }

    // Installs the SDK's client again, for when the app has replaced it (or it was never set).
    void reset() {
        wrapper.setWebViewClient(new MessageClient());
    }

    TrackingData getTrackingData() {
        return wrapper.getListener();
    }

    WebView getWebView() {
        return wrapper.getWebView();
    }

    void addListener(LayoutListener listener) {
        listeners.add(listener);
    }

    void removeListener(LayoutListener listener) {
        listeners.remove(listener);
    }

    private boolean dispatch(WebView view, String url) {
        if (url == null || TextUtils.isEmpty(prefix) || !url.startsWith(prefix)) {
            return false;
        }
        String message = url.substring(prefix.length());
        for (LayoutListener listener : listeners) {
            listener.onMessage(view, message);
        }
        return true;
    }

    private final class MessageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return dispatch(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page has none of the script yet.
            injected = false;
        }
    }
}
