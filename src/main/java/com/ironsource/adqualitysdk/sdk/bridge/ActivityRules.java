/*
 * Decides how TouchTracker catches touches in an activity: activities that are not the app's
 * own (an ad network's full-screen activities) get a transparent overlay, the app's own get
 * their views' touch listeners wrapped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityRules {
    private static ActivityRules instance;

    private ActivityRules() {
    }

    static synchronized ActivityRules getInstance() {
        if (instance == null) {
            instance = new ActivityRules();
        }
        return instance;
    }

    boolean needsOverlay(Activity activity) {
        return activity != null && !activity.getClass().getName().startsWith(activity.getPackageName());
    }

    boolean needsTouchTracking(Activity activity) {
        return activity != null;
    }
}
