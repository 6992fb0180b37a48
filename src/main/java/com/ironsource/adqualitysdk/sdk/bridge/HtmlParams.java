/*
 * Receiver of the events of an HTML-ad entry in AdCache: set as the delegate of the entry's
 * WebViewScanner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

interface HtmlParams extends EventRecorder<View, Activity> {
}
