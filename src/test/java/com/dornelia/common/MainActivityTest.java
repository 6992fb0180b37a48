/*
 * The app shell's jobs under Robolectric: start, lifecycle forwarding, input, background music and
 * the sign-in result listener.
 */
package com.dornelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.common.decrypt_string;
import com.uniadsdk.utils.Consts;
import com.ydtx.rhsdk.IYDActivitySDKListener;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.plugin.YDUser;
import com.ydtx.rhsdk.utils.SimplePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Matches by prefix, not whole message, so a check can ignore any trailing details the SDK
     * adds after the text the test expects.
     */
    static boolean logged(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(prefix));
    }

    /**
     * Looks the field up with getDeclaredField on the object's runtime class, so it finds private
     * fields declared there but not fields inherited from a superclass.
     */
    static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void startInitialisesBothSdksAfterThePoll() throws Exception {
        // The manifest's Application must already be in place before the activity is built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApp);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The SDKs are set up from the polling thread, so their log lines only exist after this
        // loop has let that thread and the main looper run.
        AppStart.runUntilSdksReady();
        assertTrue(logged("YDSDK", "init " + activity));
        assertTrue(logged("YDUniAdSDK", "setContext " + activity));
        assertTrue(logged("YDUniAdSDK", "showFloatingView " + activity));
        // A fresh start has no saved state, so the ad SDK must not log reInit here.
        assertFalse(logged("YDUniAdSDK", "reInit"));
    }

    @Test
    public void recreatedActivityResetsTheStatusAndReinitialisesAds() {
        // Passing a Bundle to setup hands the activity a saved instance state, as when it is
        // recreated.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        // The fallback 0 given to getInt means a result of -1 can only come from a value the
        // activity wrote on recreation.
        assertEquals(-1, SimplePreference.getInt(Consts.KEY_IS_OK, 0, RuntimeEnvironment.getApplication()));
        assertTrue(logged("YDUniAdSDK", "reInit " + activity));
    }

    @Test
    public void lifecycleCallbacksReachBothSdks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup has already run create, start and resume, so this chain adds the remaining
        // callbacks in a legal order.
        controller.newIntent(new Intent()).pause().stop().restart().destroy();
        controller.get().onActivityResult(7, 1, null);
        controller.get().onRequestPermissionsResult(9, new String[0], new int[0]);
        // The expected strings must match the SDK log text exactly as logged, including the
        // request code and result code passed in below.
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onDestroy", "onNewIntent", "onActivityResult 7 1", "onRequestPermissionResult 9"}) {
            assertTrue(call, logged("YDSDK", call));
        }
        // The ad SDK is checked for a smaller set of callbacks than YDSDK.
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onDestory"}) {
            assertTrue(call, logged("YDUniAdSDK", call));
        }
    }

    @Test
    public void touchesAndKeysReachTheSdks() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The event is at x=3, y=4, and the coordinates are floats, so they are logged as
        // "3.0,4.0".
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 3, 4, 0));
        assertTrue(logged("YDUniAdSDK", "onScreenTouchEvent"));
        assertTrue(logged("YDUniAdSDK", "onScreenTouchEventXY 3.0,4.0"));

        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, null));
        // With YDUser's supported flag false, back is not consumed, and no exit is logged even
        // after the looper has run.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("YDUser", "exit"));

        // YDUser is a shared instance, so the flag set through reflection is put back in the
        // finally block, where a failed assertion cannot skip it.
        setField(YDUser.getInstance(), "supported", true);
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(logged("YDUser", "exit"));
        } finally {
            setField(YDUser.getInstance(), "supported", false);
        }
    }

    @Test
    public void backgroundMusicFollowsThePreference() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // first is static and outlives this test, so it is cleared before the checks and again at
        // the end.
        MainActivity.first = false;
        MainActivity.checkBgMusic(context);
        assertFalse(MainActivity.first);
        // Writes the flag that checkBgMusic reads, into the preferences file named from the
        // package name plus a decrypt_string suffix.
        context.getSharedPreferences(context.getPackageName() + decrypt_string.decrypt(new int[]{6124, 194, 154, 222, 194, 156, 128, 141, 149, 137, 158, 156, 158, 137, 138, 159}), Context.MODE_PRIVATE)
                .edit().putBoolean(decrypt_string.decrypt(new int[]{5379, 97, 100, 110, 118, 112, 106, 96}), true).commit();
        MainActivity.checkBgMusic(context);
        assertTrue(MainActivity.first);

        // player is a static field, so it is read with a null target.
        Field player = MainActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        MainActivity.startMusic(context);
        assertNotNull(player.get(null));
        MainActivity.stopMusic(context);
        assertNull(player.get(null));
        MainActivity.first = false;
    }

    @Test
    public void signInResultListenerHandlesLoginCodes() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The sign-in listener is kept privately in YDSDK, so it is fetched through reflection
        // after setup has registered it.
        Field field = YDSDK.class.getDeclaredField("listener");
        field.setAccessible(true);
        IYDActivitySDKListener listener = (IYDActivitySDKListener) field.get(YDSDK.getInstance());
        // The test only needs these codes, including a null message, to be handled without an
        // exception.
        listener.onResult(4, "ok");
        listener.onResult(5, "content");
        listener.onResult(6, null);
    }
}
