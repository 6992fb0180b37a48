/*
 * Stand-in for the Fyber SDK's com.fyber.ads.ofw.OfferWallActivity, not the real SDK. The ad-quality
 * SDK only names this type, so it adds no members.
 */
package com.fyber.ads.ofw;

import android.app.Activity;

public class OfferWallActivity extends Activity {
}
