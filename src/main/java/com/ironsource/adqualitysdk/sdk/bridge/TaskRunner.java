/*
 * The SDK's threads: one worker thread that runs its tasks in order, and the main thread for work
 * on views.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

final class TaskRunner {
    private static Handler worker;
    private static Handler main;

    private static synchronized Handler getWorker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("AdQualityWorker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    static synchronized Handler getHandler() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    static void post(Runnable task) {
        getWorker().post(task);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        getWorker().postDelayed(task, delayMillis);
    }

    static void postToMain(Runnable task) {
        getHandler().post(task);
    }
}
