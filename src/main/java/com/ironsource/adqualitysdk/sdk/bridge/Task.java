/*
 * A unit of the SDK's work, run by TaskRunner or a Handler. Subclasses put their work in run(), or
 * in execute() where it may throw; an exception from execute() is logged and goes no further.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class Task implements Runnable {
    private static final String TAG = "Task";

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
    }

    public void execute() throws Exception {
    }
}
