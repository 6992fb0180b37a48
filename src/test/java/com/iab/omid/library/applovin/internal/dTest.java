/*
 * The app-state observer, registered on the Application, hears started and stopped activities.
 */
package com.iab.omid.library.applovin.internal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The expected list depends on call order: a(Application), then a(listener), then e(), then the
 * activity's start and stop, then f(), then a second start.
 */
@RunWith(RobolectricTestRunner.class)
public class dTest {

    @Test
    public void startedAndStoppedActivitiesReachTheListenerWhileTracking() {
        List<Boolean> states = new ArrayList<>();
        // The process reads as in the background, as it does once its last activity has stopped
        d observer = new d() {
            @Override
            ActivityManager.RunningAppProcessInfo b() {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
                return info;
            }
        };
        observer.a(RuntimeEnvironment.getApplication());
        // Each value given to the listener is appended to states, so the list records the
        // callbacks in the order they arrive.
        observer.a(states::add);
        observer.e();
        // create().start() drives a fresh activity to started, and stop() then stops it; both
        // happen after e() and before f().
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        controller.stop();
        observer.f();
        // This start comes after f(), and the expected list has no third entry for it.
        controller.start();
        // The list must be true for the start and then false for the stop; any extra, missing or
        // reordered callback fails the comparison.
        assertEquals(List.of(true, false), states);
    }
}
