/*
 * Stand-in for the Amazon Publisher Services SDK's
 * com.amazon.aps.ads.activity.ApsInterstitialActivity, not the real SDK. The ad-quality SDK only names
 * this type, so it adds no members.
 */
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsInterstitialActivity extends Activity {
}
