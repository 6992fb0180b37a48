/*
 * Told when the app comes back to an activity after being away.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

interface ActivityResumeListener {
    void onResume(Activity activity);
}
