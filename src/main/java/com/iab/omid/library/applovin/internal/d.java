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
    private boolean a;
    private a_2 c_3;

    public void a(a_2 foregroundListener) {
        this.c_3 = foregroundListener;
    }

    public void a(Context context) {
        // Registers for the application's lifecycle callbacks, which feed the started and stopped
        // states below
        if (context instanceof Application) {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(this);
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
        a = true;

        b = a();
        b(b);
    }

    public void f() {
        a = false;
        this.c_3 = null;
    }

    protected void b(boolean fore) {
    }

    /**
     * Equal values are ignored, so repeated starts notify once. When tracking is off, the state
     * still updates without notifying anyone.
     */
    private void a(boolean fore) {
        if (b != fore) {
            b = fore;

            if (a) {
                b(fore);
                if (c_3 != null) {
                    c_3.a(fore);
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
    private boolean a() {
        boolean inForeground = b().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return inForeground || d();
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
        a(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Re-reads the process importance instead of assuming background, so stopping one activity
        // reports background only if the process really left the foreground.
        a(a());
    }

    public interface a_2 {
        void a(boolean foreground);
    }
}
