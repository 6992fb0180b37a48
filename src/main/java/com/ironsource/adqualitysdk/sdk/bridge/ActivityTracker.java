/*
 * Watches the app's activities through Application.registerActivityLifecycleCallbacks: keeps the
 * current (last resumed) activity and passes every callback on to the registered listeners.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance per process, used both to register with the platform and as the place where
 * listeners register.
 */
final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;

    /**
     * A copy-on-write list, so each fan-out loop walks a snapshot. A listener can add or remove
     * itself during a callback without breaking the loop, but one added mid-loop misses that
     * callback.
     */
    private final List<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private boolean registered;
    /**
     * Weak, so the tracker does not keep an activity alive. Volatile, so a thread calling
     * getCurrentActivity sees the latest reference. It starts out empty.
     */
    private volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);

    static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /**
     * Only the first context sets the Application, and later calls ignore theirs. The cast expects
     * getApplicationContext() to return an Application.
     */
    static synchronized ActivityTracker getInstance(Context context) {
        ActivityTracker tracker = getInstance();
        if (tracker.application == null) {
            tracker.application = (Application) context.getApplicationContext();
        }
        return tracker;
    }

    /**
     * Does nothing until getInstance(Context) has set the Application. The registered flag stops a
     * second registration, which would deliver every callback twice.
     */
    synchronized void register() {
        if (!registered && application != null) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    void registerCallbacks(ActivityLifecycleListener listener) {
        listeners.add(listener);
    }

    void unregisterCallbacks(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * Can return null: before any activity has resumed, after the current one is destroyed, or
     * after it has been garbage-collected.
     */
    Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set before the listeners run, so a listener that calls getCurrentActivity during its
        // resume callback gets the activity being resumed.
        currentActivity = new WeakReference<>(activity);
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the current one. For example, if A resumes
        // and then B resumes, destroying A leaves B current. Pause and stop never clear it, so
        // while the app is in the background it still points to the last resumed activity.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
