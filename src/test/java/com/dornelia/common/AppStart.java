/*
 * Starts the app under Robolectric the way Android does: the manifest's Application, then the
 * launcher activity through create, start and resume. It lets the main looper and MainActivity's
 * polling thread run until both SDKs are set up, prints the app's log and stops. Run it with the
 * README's start command.
 */
package com.dornelia.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        runUntilSdksReady();
    }

    /** Runs the main looper until the polling thread's setup has reached YDUniAdSDK. */
    static void runUntilSdksReady() throws InterruptedException {
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("YDUniAdSDK").stream()
                .noneMatch(log -> log.msg.startsWith("showFloatingView")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
