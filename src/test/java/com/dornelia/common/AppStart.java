/*
 * Starts the app under Robolectric the way Android does: the manifest's Application, then the
 * launcher activity through create, start and resume. It lets the main looper and MainActivity's
 * polling thread run until both SDKs are set up, then does the Unity scripts' part: sets an init
 * listener that prints the ad-quality SDK's outcome and initialises that SDK with an app key. It
 * prints the app's log and stops. Run it with the README's start command.
 */
package com.dornelia.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.unity.UnityISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.unity.internal.AdQualityUnityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        runUntilSdksReady();
        final List<String> outcome = new ArrayList<>();
        AdQualityUnityBridge.setInitListener(new UnityISAdQualityInitListener() {
            @Override
            public void adQualitySdkInitSuccess() {
                outcome.add("ad-quality SDK initialised");
            }

            @Override
            public void adQualitySdkInitFailed(int error, String message) {
                outcome.add("ad-quality SDK init failed: " + error + " " + message);
            }
        });
        AdQualityUnityBridge.initialize2("appKey", null, false, false, ISAdQualityLogLevel.INFO, null, false,
                ISAdQualityDeviceIdType.values()[0], true);
        for (int i = 0; i < 300 && outcome.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(outcome);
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
