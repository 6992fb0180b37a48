/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.interstitialvastadapter.VASTActivity, not the real
 * SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.yahoo.ads.interstitialvastadapter;

import android.app.Activity;

public class VASTActivity extends Activity {
}
