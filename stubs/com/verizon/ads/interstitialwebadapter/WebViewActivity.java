/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.interstitialwebadapter.WebViewActivity, not the
 * real SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.verizon.ads.interstitialwebadapter;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
