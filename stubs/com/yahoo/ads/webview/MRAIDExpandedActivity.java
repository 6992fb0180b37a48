/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.webview.MRAIDExpandedActivity, not the real SDK.
 * The ad-quality SDK only names this type, so it adds no members.
 */
package com.yahoo.ads.webview;

import android.app.Activity;

public class MRAIDExpandedActivity extends Activity {
}
