/*
 * The context recorded with each reporter event: the class name of the activity in the foreground
 * when the event happens (null when none is known, which leaves the key out).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class EventContext {
    private EventContext() {
    }

    static Object current() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        return activity != null ? activity.getClass().getName() : null;
    }
}
