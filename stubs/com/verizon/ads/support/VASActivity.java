/*
 * Stand-in for the Verizon Ads SDK's com.verizon.ads.support.VASActivity, not the real SDK. It has
 * only the members the ad-quality SDK uses and never carries an ad.
 */
package com.verizon.ads.support;

import android.app.Activity;

public class VASActivity extends Activity {

    public static class VASActivityConfig {
    }
}
