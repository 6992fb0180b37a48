/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.webview.VASAdsWebView, not the real SDK. It has
 * only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.webview;

import android.content.Context;
import android.webkit.WebView;

public class VASAdsWebView extends WebView {

    public VASAdsWebView(Context context) {
        super(context);
    }
}
