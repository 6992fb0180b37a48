/*
 * Routes ad requests for named scenes to the YDUniAdSDK ad service on the main thread and turns
 * its listener callbacks into reward success or failure calls on JavaUnity. One shared instance
 * keeps a reward flag: onAdStyleReward or onReward set it while an ad plays, and onClosed reads it
 * to choose the success or failure path. For one scene, a failure schedules a delayed toast,
 * failure callback and dialog, and a later onShow cancels them. As a result, a failure quickly
 * followed by a show reports nothing. delayShowAdByScene forwards to the SDK with a listener that
 * ignores every callback, and doLoginReport only builds a local map.
 */
package com.google.android.gms;

import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.bx.LoadAdData;
import com.uniadsdk.bx.NativeAdData;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.JavaUnity;
import com.ydtx.rhsdk.YDSDK;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    /**
     * volatile is what makes the double-checked locking in getInstance correct, so another thread
     * never sees a half-built instance.
     */
    private static volatile AdManager instance;
    private static final String TAG = "AdManager";
    /**
     * Written by the reward callbacks and read in onClosed. It is a field of the single instance,
     * so every showAdByScene call shares it. It is cleared by delayFailRunnable and by onClosed.
     */
    private boolean isReward = false;

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two threads that both passed the first check from each creating an instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so delayed failure work runs on the UI thread whichever thread the
     * SDK calls back on.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Kept as one field so removeCallbacks can cancel exactly the pending post. It runs 800 ms
     * after the last failure for the matched scene unless onShow removes it first.
     */
    private Runnable delayFailRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the flag so a stale true cannot make a later close report success.
            isReward = false;
            Docking.showToast(decrypt_string.decrypt(new int[]{
                    63739, 41389, 43594,
                    31564, 43821, 41418,
                    30174, 2039, 29452,
                    33526, 44277, 43382,
                    29486
            }));
            JavaUnity.RewardCallBackFail();
            // The context can be null, in which case the dialog is skipped but the toast and
            // failure callback still happen.
            if (YDUniAdSDK.getInstance().getContext() != null) {
                SafeCount3Dialog dialog = new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext());
                dialog.show();
            }
        }
    };

    /**
     * Precondition: scene must be non-null, because the callbacks call scene.equals on it. All the
     * work is posted through runOnMainThread, so the dialog and SDK request run on the main
     * thread.
     */
    public void showAdByScene(String scene) {
        YDSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // For blacklisted users and one decrypted scene, a dialog is shown first. There is
                // no return afterwards, so the ad is still requested.
                if (YDUniAdSDK.getInstance().isBlackListUser() &&
                        scene.equals(decrypt_string.decrypt(new int[]{
                                17378, 161, 174, 163, 171,
                                175, 189, 176, 167, 181, 163, 176, 166
                        })
                        )
                        && YDUniAdSDK.getInstance().getContext() != null) {
                    SafeCount3Dialog dialog = new SafeCount3Dialog(
                            YDUniAdSDK.getInstance().getContext(),
                            decrypt_string.decrypt(new int[]{
                                    60288, 45782, 47409, 46591,
                                    49098, 47347, 46982, 46208,
                                    45643, 174, 174, 174
                            }),
                            false);
                    dialog.show();
                }

                YDUniAdSDK.getInstance().showAdByScene(YDUniAdSDK.getInstance().getContext(), scene, new IAdListener() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onLoaded(LoadAdData data) {

                    }

                    @Override
                    public void onFailed(int code, String message) {

                        // Only this scene gets failure handling; failures for any other scene
                        // produce no callback to JavaUnity.
                        if (scene.equals(
                                decrypt_string.decrypt(new int[]{
                                        59579, 248, 247, 250, 242,
                                        246, 228, 233, 254, 236,
                                        250, 233, 255
                                })
                        )) {
                            // Removing before posting restarts the window instead of queuing
                            // several runs. Example: failures at t=0 and t=500 give a single run
                            // at t=1300.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                            MAIN_HANDLER.postDelayed(delayFailRunnable, 800);
                        }
                    }

                    @Override
                    public void onAdStyleReward() {
                        // Either reward callback is enough to mark the ad as rewarded.
                        isReward = true;
                    }

                    @Override
                    public void onReward(String s, int i) {
                        isReward = true;
                    }

                    @Override
                    public void onNativeReward(String s, int i) {

                    }

                    @Override
                    public void onShow() {

                        // A show for the matched scene cancels any pending delayed failure, so a
                        // retry that succeeds reports no failure.
                        if (scene.equals(
                                decrypt_string.decrypt(new int[]{
                                        57565, 158, 145, 156, 148,
                                        144, 130, 143, 152, 138,
                                        156, 143, 153
                                })
                        )) {
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                        }
                    }

                    @Override
                    public void onClicked() {

                    }

                    @Override
                    public void onNativeAdLoaded(NativeAdData nativeAdData) {

                    }

                    @Override
                    public void onClosed() {

                        // Success is reported for any scene whose ad set the flag.
                        if (isReward) JavaUnity.RewardCallBackSeccess();
                        else {
                            // Without a reward, this one scene reports failure and shows a dialog
                            // when a context exists.
                            if (scene.equals(
                                    decrypt_string.decrypt(new int[]{
                                            27548, 223, 208, 221, 213,
                                            209, 195, 206, 217, 203,
                                            221, 206, 216
                                    })
                            )) {
                                JavaUnity.RewardCallBackFail();
                                if (YDUniAdSDK.getInstance().getContext() != null) {
                                    final SafeCount3Dialog dialog = new SafeCount3Dialog(
                                            YDUniAdSDK.getInstance().getContext(),
                                            decrypt_string.decrypt(new int[]{
                                                    35110, 55129, 56684, 60940, 60811,
                                                    53930
                                            }));
                                    dialog.show();
                                }
                            }
                        }

                        // Reset after the success or failure decision, so the next ad of any
                        // scene starts unrewarded.
                        isReward = false;
                    }

                    @Override
                    public void onSkip() {

                    }
                });
            }
        });
    }

    /**
     * Every listener method is empty, so a delayed ad never touches the reward flag and never
     * reports back to JavaUnity.
     */
    public void delayShowAdByScene(String scene, long delayTime) {
        YDUniAdSDK.getInstance().delayShowAdByScene(YDUniAdSDK.getInstance().getContext(), scene, delayTime, new IAdListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onLoaded(LoadAdData data) {

            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onAdStyleReward() {

            }

            @Override
            public void onReward(String s, int i) {

            }

            @Override
            public void onNativeReward(String s, int i) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onSkip() {

            }
        });
    }

    /**
     * Collects the login report fields; the map is not sent anywhere.
     */
    public void doLoginReport(String name, int result, String detail) {
        // The map is local and dropped when the method returns; result is autoboxed to Integer as
        // the value of the second decrypted key.
        Map<String, Object> strMap = new HashMap<>();
        strMap.put(decrypt_string.decrypt(new int[]{
                21200, 181, 166, 181, 190,
                164, 158, 177, 189, 181
        }), name);
        strMap.put(decrypt_string.decrypt(new int[]{
                1289, 123, 108, 122, 124,
                101, 125, 74, 102, 109, 108
        }), result);
        strMap.put(decrypt_string.decrypt(new int[]{
                31475, 129, 150, 128, 134,
                159, 135, 190, 128, 148
        }), detail);
    }
}
