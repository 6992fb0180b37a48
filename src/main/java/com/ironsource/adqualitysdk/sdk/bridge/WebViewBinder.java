/*
 * The web-view tracker used by WebViewScanner and WebAdEntry: the host of a tracked web view is
 * the activity it is shown in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

final class WebViewBinder extends WebViewAdTracker<Activity> {
    @Override
    Activity createTracker(WebView view) {
        return ViewSearch.findActivity(view);
    }
}
