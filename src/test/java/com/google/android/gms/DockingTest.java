/*
 * Game events to ads through Docking and AdManager, the toast and the shield.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.decrypt_string;
import com.dornelia.common.MainActivity;
import com.uniadsdk.plugin.YDUniAdSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DockingTest {
    private MainActivity activity;

    /**
     * Each test starts with the ad SDK holding a live activity as its context.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        YDUniAdSDK.getInstance().setContext(activity);
    }

    /**
     * Counts exact message matches, unlike the prefix checks, so repeated identical callbacks are
     * counted separately.
     */
    private static long count(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(text)).count();
    }

    @Test
    public void gameEventsAskForTheirScenesAndARewardedCloseReportsSuccess() {
        // Each of these eight game events asks for one scene.
        Docking.ShowRewardVideo();
        Docking.PressFight();
        Docking.PressReplay();
        Docking.PressSetting();
        Docking.PressPVP();
        Docking.PressSpinLucky();
        Docking.WinLoseGame();
        Docking.UnlockHeroGame_PressClose();
        shadowOf(Looper.getMainLooper()).idle();
        // Every show closes as rewarded, so the eight requests give eight success callbacks to
        // Unity.
        assertEquals(8, ShadowLog.getLogsForTag("YDUniAdSDK").stream().filter(log -> log.msg.startsWith("showAdByScene")).count());
        assertEquals(8, count("UnityPlayer", "JavaUnity.RewardCallBack(success)"));
    }

    @Test
    public void rewardedCloseOfAnySceneLeavesTheNextAdUnrewarded() throws Exception {
        // A scene name outside the game events still reports success when its rewarded ad closes.
        AdManager.getInstance().showAdByScene("other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("UnityPlayer", "JavaUnity.RewardCallBack(success)"));
        Field isReward = AdManager.class.getDeclaredField("isReward");
        isReward.setAccessible(true);
        // After that close, the private isReward flag is false, so the next ad starts unrewarded.
        assertFalse(isReward.getBoolean(AdManager.getInstance()));
    }

    @Test
    public void failedShowOfTheRewardSceneReportsFailureAfterTheDelay() {
        // Taking away the context makes the show of the reward scene fail.
        YDUniAdSDK.getInstance().setContext(null);
        AdManager.getInstance().showAdByScene(decrypt_string.decrypt(new int[]{59579, 248, 247, 250, 242, 246, 228, 233, 254, 236, 250, 233, 255}));
        shadowOf(Looper.getMainLooper()).idle();
        // The failure callback is delayed, so idling the looper without moving the clock sends
        // nothing yet.
        assertEquals(0, count("UnityPlayer", "JavaUnity.RewardCallBack(fail)"));
        // Moving the main looper clock forward 800 ms lets the delayed failure callback run.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(1, count("UnityPlayer", "JavaUnity.RewardCallBack(fail)"));
        assertEquals(decrypt_string.decrypt(new int[]{63739, 41389, 43594, 31564, 43821, 41418, 30174, 2039, 29452, 33526, 44277, 43382, 29486}), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlockedPlayerPanelPassesAtMostOnceASecond() {
        // lastun is static, so it is reset to 0 here and the first call is let through.
        Docking.lastun = 0;
        Docking.LoadUnlockedPlayerPanel();
        // The second call comes within a second of the first, so no second show is logged.
        Docking.LoadUnlockedPlayerPanel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("YDUniAdSDK").stream().filter(log -> log.msg.startsWith("showAdByScene")).count());
    }

    @Test
    public void delayedShowReachesTheSdk() {
        Docking.delayShowAdByScene("scene", 500);
        // The show is logged without idling the looper.
        assertEquals(1, count("YDUniAdSDK", "showAdByScene scene"));
    }

    @Test
    public void toastAndShield() throws Exception {
        Docking.showToast("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        Docking.toShield();
        // While blackListUser is false, toShield logs nothing under Helper.
        assertFalse(ShadowLog.getLogsForTag("Helper").stream().anyMatch(log -> log.msg.equals("onShield")));
        Field blackList = YDUniAdSDK.class.getDeclaredField("blackListUser");
        blackList.setAccessible(true);
        // The flag lives on the shared YDUniAdSDK instance, so the finally block clears it again
        // for the other tests.
        blackList.set(YDUniAdSDK.getInstance(), true);
        try {
            Docking.toShield();
            assertTrue(ShadowLog.getLogsForTag("Helper").stream().anyMatch(log -> log.msg.equals("onShield")));
        } finally {
            blackList.set(YDUniAdSDK.getInstance(), false);
        }
    }
}
