/*
 * The activity lifecycle callbacks ActivityTracker fans out to the SDK's parts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;

/**
 * Repeats the callbacks of Application.ActivityLifecycleCallbacks. ActivityTracker calls them on
 * each registered listener in the order the platform reports them, and in the listeners'
 * registration order.
 */
interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
