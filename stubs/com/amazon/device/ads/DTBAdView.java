/*
 * Stand-in for the Amazon Publisher Services SDK's com.amazon.device.ads.DTBAdView, not the real SDK.
 * It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.webkit.WebView;

public class DTBAdView extends WebView {

    public DTBAdView(Context context) {
        super(context);
    }
}
