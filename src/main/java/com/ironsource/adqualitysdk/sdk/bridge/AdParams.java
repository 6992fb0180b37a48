/*
 * Parameters of a web-ad entry in AdCache: the tracking options for its activity and the
 * receiver of its events (set as the entry's delegate).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

interface AdParams extends EventRecorder<WebView, Activity> {
    // Sets the options the entry tracks its activity's web views with.
    void applyTo(WebViewReporter<Activity>.Options options);
}
