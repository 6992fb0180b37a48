/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.webview.MRAIDExpandedActivity, not the real SDK.
 * The ad-quality SDK only names this type, so it adds no members.
 */
package com.verizon.ads.webview;

import android.app.Activity;

public class MRAIDExpandedActivity extends Activity {
}
