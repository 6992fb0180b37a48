/*
 * Activity lifecycle listener that, when any activity is destroyed, posts a SessionController$1$2
 * task to TaskRunner instead of doing the work inside the callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class SessionController$1 extends ActivityLifecycleAdapter {
    final SessionController outer;

    SessionController$1(SessionController controller) {
        super();
        this.outer = controller;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        TaskRunner.post(new SessionController$1$2(this));
    }
}
