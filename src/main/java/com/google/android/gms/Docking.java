/*
 * Maps game events to ad scenes and holds the application context and current activity passed in
 * by lifecycle hooks. Each Press method logs a decrypted label and asks AdManager for that scene's
 * ad, and LoadUnlockedPlayerPanel throttles itself to once per second. showToast needs
 * fromActivityOnCreate to have stored an activity first; until then it shows nothing. The
 * blacklist check is delegated to YDUniAdSDK and used by toShield.
 */
package com.google.android.gms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.Helper;

public class Docking {
    private static final String TAG = "BigAndroid";
    /**
     * Set by fromActivityOnCreate and never cleared here, so it holds the most recently created
     * activity.
     */
    private static Activity mActivity;
    private static Context mContext;
    private static final boolean DEBUG = false;

    /**
     * Does nothing; the context is stored only by fromApplicationOnCreate.
     */
    public static void fromApplicationAttachBaseContext(Context context) {
    }

    public static void fromApplicationOnCreate(Application context) {
        Docking.mContext = context;
    }

    public static void fromActivityOnCreate(Activity activity) {
        mActivity = activity;
    }

    /**
     * The outcome is not returned here; it arrives later through AdManager's JavaUnity reward
     * callbacks.
     */
    public static void ShowRewardVideo() {
        showAdByScene(decrypt_string.decrypt(new int[]{
                39846, 229, 234, 231,
                239, 235, 249, 244,
                227, 241, 231, 244,
                226
        }));
    }

    public static void toShield() {
        if (isBlackListUser()) {
            Helper.onShield();
        }
    }

    static void PressFight() {
        log(decrypt_string.decrypt(new int[]{
                8175, 191, 157, 138, 156,
                156, 169, 134, 136, 135, 155
        }));
        showAdByScene(decrypt_string.decrypt(new int[]{
                58880, 71, 97, 109, 101,
                83, 116, 97, 114, 116
        }));
    }

    static void PressReplay() {
        log(decrypt_string.decrypt(new int[]{
                666, 202, 232, 255, 233,
                233, 200, 255, 234, 246, 251, 227
        }));
        showAdByScene(decrypt_string.decrypt(new int[]{
                49266, 61, 28, 49, 30,
                27, 17, 25, 60, 23, 10, 6, 62, 23, 4, 23, 30, 48, 6, 28
        }));
    }

    /**
     * Static and starting at 0, so the first call always passes the throttle. It is not
     * synchronized.
     */
    static long lastun;

    /**
     * Example: a call at t=5000 passes and sets lastun, one at t=5800 is ignored (800 ≤ 1000), and
     * one at t=6100 passes. Ignored calls do not move lastun, so the window runs from the last
     * accepted call.
     */
    static void LoadUnlockedPlayerPanel() {
        // Ignore calls that come within one second of the last one
        if (System.currentTimeMillis() - lastun > 1000) {
            lastun = System.currentTimeMillis();
            log(decrypt_string.decrypt(new int[]{
                    10832, 28, 63, 49,
                    52, 5, 62, 60, 63,
                    51, 59, 53, 52, 0,
                    60, 49, 41, 53, 34,
                    0, 49, 62, 53, 60
            }));
            showAdByScene(decrypt_string.decrypt(new int[]{
                    18751, 108, 87, 80, 72,
                    121, 94, 73, 80, 77,
                    86, 75, 90, 106, 118
            }));
        }
    }

    static void UnlockHeroGame_PressClose() {
        log(decrypt_string.decrypt(new int[]{
                46405, 16, 43, 41, 42,
                38, 46, 13, 32, 55, 42,
                2, 36, 40, 32, 26, 21,
                55, 32, 54, 54, 6, 41,
                42, 54, 32
        }));
        showAdByScene(decrypt_string.decrypt(new int[]{
                63552, 8, 41, 36, 37,
                6, 33, 54, 47, 50, 41,
                52, 37, 21, 9
        }));
    }

    static void PressSetting() {
        log(decrypt_string.decrypt(new int[]{
                30984, 88, 122, 109, 123,
                123, 91, 109, 124, 124,
                97, 102, 111
        }));
        showAdByScene(decrypt_string.decrypt(new int[]{
                6899, 160, 155, 156, 132,
                160, 150, 135, 135, 154,
                157, 148, 166, 186
        }));
    }

    static void PressPVP() {
        log(decrypt_string.decrypt(new int[]{
                35934, 14, 44, 59,
                45, 45, 14, 8, 14
        }));
        showAdByScene(decrypt_string.decrypt(new int[]{
                54080, 19, 40, 47, 55,
                13, 47, 36, 37, 21, 9
        }));
    }

    static void PressSpinLucky() {
        log(decrypt_string.decrypt(new int[]{
                44220, 236, 206, 217,
                207, 207, 239, 204, 213,
                210, 240, 201, 223,
                215, 197
        }));
        showAdByScene(decrypt_string.decrypt(new int[]{
                38056, 251, 192, 199,
                223, 228, 221, 203, 195,
                209, 253, 225
        }));
    }

    static void WinLoseGame() {
        log(decrypt_string.decrypt(new int[]{
                57363, 68, 122, 125, 95,
                124, 96, 118, 84, 114,
                126, 118
        }));
        showAdByScene(decrypt_string.decrypt(new int[]{
                52194, 165, 131, 143,
                135, 173, 148, 135, 144
        }));
    }

    /**
     * All scenes go through the one AdManager instance, so they share its reward flag.
     */
    static void showAdByScene(String scene) {
        AdManager.getInstance().showAdByScene(scene);
    }

    static void delayShowAdByScene(String scene, long delayTime) {
        AdManager.getInstance().delayShowAdByScene(scene, delayTime);
    }

    /**
     * The null check uses a local copy, but the Runnable reads the mActivity field again when it
     * runs on the UI thread. Exceptions are swallowed. The same decrypted string is returned
     * whether or not a toast was shown.
     */
    static String showToast(final String msg) {
        try {
            Activity activity = mActivity;
            if (activity != null) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
        return decrypt_string.decrypt(new int[]{26430});
    }

    public static boolean isBlackListUser() {
        return YDUniAdSDK.getInstance().isBlackListUser();
    }

    /**
     * True when the current epoch milliseconds exceed the fixed constant; the catch only keeps the
     * default of true.
     */
    static boolean isTimeReady() {
        boolean result = true;
        try {
            result = System.currentTimeMillis() > 164489045500L;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The message is discarded, but callers still pay for decrypting it.
     */
    public static void log(String message) {
    }
}
