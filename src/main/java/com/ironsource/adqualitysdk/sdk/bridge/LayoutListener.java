/*
 * Listener a WebViewMessageTracker calls with each message the script injected into its web view sends
 * back (the part of a message URL after the tracker's prefix, URL-encoded JSON).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

interface LayoutListener {
    void onMessage(WebView view, String message);
}
