/*
 * Stand-in for the Unity Ads SDK's com.unity3d.services.ads.adunit.AdUnitActivity, not the real SDK.
 * The ad-quality SDK only names this type, so it adds no members.
 */
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
