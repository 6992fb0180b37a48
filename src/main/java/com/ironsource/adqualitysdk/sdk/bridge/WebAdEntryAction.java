/*
 * Lifecycle listener of a WebAdEntry: when the activity the entry tracks is destroyed, it hands
 * the entry's release to the worker thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class WebAdEntryAction extends ActivityLifecycleAdapter {
    final WebAdEntry owner;

    WebAdEntryAction(WebAdEntry owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == owner.activity) {
            TaskRunner.post(new WebAdEntryTask(this));
        }
    }
}
