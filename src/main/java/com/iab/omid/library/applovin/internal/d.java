/*
 * Tracks whether the app process is in the foreground and tells a registered listener when that
 * changes. e starts tracking by reading the current state, and f stops notifications and drops the
 * listener. onActivityStarted and onActivityStopped feed new states into a change check that
 * notifies only while tracking is on.
 */
package com.iab.omid.library.applovin.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class d implements Application.ActivityLifecycleCallbacks
{
    /**
     * Last known foreground state.
     */
    protected boolean b;
    /**
     * True between e and f; notifications are sent only while it is set.
     */
    private boolean tracking;
    private a_2 listener;

    public void a(a_2 foregroundListener) {
        this.listener = foregroundListener;
    }

    public void a(Context context) {
        // Registers for the application's lifecycle callbacks, which feed the started and stopped
        // states below
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean c() {
        return this.b;
    }

    protected boolean d() {
        return false;
    }

    /**
     * Calls only the b hook with the initial state, not the listener.
     */
    public void e() {
        tracking = true;

        b = isForeground();
        b(b);
    }

    public void f() {
        tracking = false;
        this.listener = null;
    }

    protected void b(boolean fore) {
    }

    /**
     * Equal values are ignored, so repeated starts notify once. When tracking is off, the state
     * still updates without notifying anyone.
     */
    private void update(boolean fore) {
        if (b != fore) {
            b = fore;

            if (tracking) {
                b(fore);
                if (listener != null) {
                    listener.a(fore);
                }
            }
        }
    }

    ActivityManager.RunningAppProcessInfo b() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info;
    }

    /**
     * Foreground means the process importance is IMPORTANCE_FOREGROUND, or a subclass overriding d
     * returns true.
     */
    private boolean isForeground() {
        return b().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || d();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        update(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Re-reads the process importance instead of assuming background, so stopping one activity
        // reports background only if the process really left the foreground.
        update(isForeground());
    }

    public interface a_2 {
        void a(boolean foreground);
    }
}
