/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.interstitialwebadapter.WebViewActivity, not the
 * real SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.yahoo.ads.interstitialwebadapter;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
