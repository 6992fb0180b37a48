/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.webview.YASAdsMRAIDWebView, not the real SDK. It
 * has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.webview;

import android.content.Context;

public class YASAdsMRAIDWebView extends YASAdsWebView {

    public YASAdsMRAIDWebView(Context context) {
        super(context);
    }
}
