/*
 * Receiver of the events of a native-ad entry in AdCache: set as the delegate of the entry's
 * WebViewScanner (views and the activity they were found in).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

interface NativeAdEventRecorder extends EventRecorder<View, Activity> {
}
