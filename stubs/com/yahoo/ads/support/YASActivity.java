/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.support.YASActivity, not the real SDK. It has only
 * the members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads.support;

import android.app.Activity;

public class YASActivity extends Activity {

    public static class YASActivityConfig {
    }
}
