/*
 * Turns the raw activity lifecycle stream from ActivityTracker into a single "came back after a
 * pause" signal. When an activity pauses, a 500 ms delayed task is scheduled on the main looper to
 * set the paused flag, and every other lifecycle callback cancels any pending task. The next
 * resume after the flag is set clears it and notifies the listener. So switching between
 * activities produces no notification when other callbacks fire within that window. Calling
 * release cancels pending work and unregisters the callbacks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityLifecycleMonitor
{
    /**
     * Set only by the delayed task posted on pause, and cleared by the first resume that sees it.
     */
    boolean paused = false;
    ActivityResumeListener activityResumeListener;
    private Handler handler;
    private ActivityLifecycleListener lifecycleCallbacks;

    public ActivityLifecycleMonitor(ActivityResumeListener listener)
    {
        this.activityResumeListener = listener;
        // Main-looper handler that only ever holds the delayed pause task, so clearing all its
        // messages cancels just that task.
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleCallbacks = new ActivityLifecycleAdapter()
        {
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
                handler.removeCallbacksAndMessages(null);
            }

            public final void onActivityDestroyed(Activity activity)
            {
                handler.removeCallbacksAndMessages(null);
            }

            public final void onActivityPaused(final Activity activity)
            {
                handler.postDelayed(new Runnable()
                {
                    public final void run()
                    {
                        paused = true;
                    }
                }, 500L);
            }

            public final void onActivityResumed(Activity activity)
            {
                if (paused)
                {
                    paused = false;
                    // The listener may be null; the flag is still reset in that case.
                    if (activityResumeListener != null) {
                        activityResumeListener.onResume(activity);
                    }
                }
                handler.removeCallbacksAndMessages(null);
            }

            public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {
                handler.removeCallbacksAndMessages(null);
            }

            public final void onActivityStarted(Activity activity)
            {
                handler.removeCallbacksAndMessages(null);
            }

            public final void onActivityStopped(Activity activity)
            {
                handler.removeCallbacksAndMessages(null);
            }
        };
        ActivityTracker.getInstance().registerCallbacks(this.lifecycleCallbacks);
    }

    public final void release()
    {
        this.handler.removeCallbacksAndMessages(null);
        // The null check makes repeated release calls harmless after the first one unregisters.
        if (this.lifecycleCallbacks != null)
        {
            ActivityTracker.getInstance().unregisterCallbacks(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
    }
}
