/*
 * Supplies the web views that belong to a host object (an ad or its activity), in addition to
 * those a WebViewReporter finds itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

interface ViewProvider {
    List<WebView> provideViews(Object host);
}
