/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.interstitialvastadapter.VASTActivity, not the
 * real SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.verizon.ads.interstitialvastadapter;

import android.app.Activity;

public class VASTActivity extends Activity {
}
