/*
 * Finishes the init when the config is ready: the SDK reports its success.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class InitConfigTask implements Runner {
    private static final String TAG = "InitConfigTask";

    private final SdkInitTask task;
    private final String versionName;

    InitConfigTask(SdkInitTask task, String versionName) {
        this.task = task;
        this.versionName = versionName;
    }

    @Override
    public void onReady() {
        Logger.debug(TAG, "config ready for app version " + versionName);
        SdkCore.reportSuccess(task.sdk);
    }
}
