/*
 * Filter a WebViewScanner asks whether a found view belongs to the ad it scans for.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

interface AdListener {
    boolean accepts(View view);
}
