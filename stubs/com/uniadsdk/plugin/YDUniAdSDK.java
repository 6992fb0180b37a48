/*
 * Stand-in for the YD ad SDK's entry point. It serves no ads: it keeps the context it is given,
 * logs each call that the activity forwards, and plays a stand-in ad on the main thread that
 * fails with no context and otherwise shows, rewards and closes at once.
 */
package com.uniadsdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.uniadsdk.bx.IAdListener;

public class YDUniAdSDK {
    private static final String TAG = "YDUniAdSDK";
    private static final YDUniAdSDK instance = new YDUniAdSDK();
    private static final int NO_CONTEXT = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean blackListUser;

    public static YDUniAdSDK getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        Log.i(TAG, "setContext " + context);
    }

    public void reInit(Activity activity) {
        this.context = activity;
        Log.i(TAG, "reInit " + activity);
    }

    public void showFloatingView(Activity activity) {
        Log.i(TAG, "showFloatingView " + activity);
    }

    public boolean isBlackListUser() {
        return blackListUser;
    }

    public void showAdByScene(Context context, String scene, IAdListener listener) {
        delayShowAdByScene(context, scene, 0, listener);
    }

    public void delayShowAdByScene(final Context context, final String scene, long delay, final IAdListener listener) {
        Log.i(TAG, "showAdByScene " + scene);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    listener.onFailed(NO_CONTEXT, "no context");
                    return;
                }
                listener.onShow();
                listener.onReward(scene, 1);
                listener.onClosed();
            }
        }, delay);
    }

    public void onScreenTouchEvent() {
        Log.i(TAG, "onScreenTouchEvent");
    }

    public void onScreenTouchEventXY(MotionEvent event) {
        Log.i(TAG, "onScreenTouchEventXY " + event.getX() + "," + event.getY());
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestory() {
        Log.i(TAG, "onDestory");
    }
}
