/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.webview.VASAdsMRAIDWebView, not the real SDK. It
 * has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.webview;

import android.content.Context;

public class VASAdsMRAIDWebView extends VASAdsWebView {

    public VASAdsMRAIDWebView(Context context) {
        super(context);
    }
}
