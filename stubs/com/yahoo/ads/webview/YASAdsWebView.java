/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.webview.YASAdsWebView, not the real SDK. It has
 * only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.webview;

import android.content.Context;
import android.webkit.WebView;

public class YASAdsWebView extends WebView {

    public YASAdsWebView(Context context) {
        super(context);
    }
}
