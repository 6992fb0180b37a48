/*
 * Stand-in for the maio SDK's jp.maio.sdk.android.AdFullscreenActivity, not the real SDK. The
 * ad-quality SDK only names this type, so it adds no members.
 */
package jp.maio.sdk.android;

import android.app.Activity;

public class AdFullscreenActivity extends Activity {
}
