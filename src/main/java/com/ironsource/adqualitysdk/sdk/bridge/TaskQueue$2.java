/*
 * Receives the result of an AsyncStorage check and, only when AppConfig is enabled and every event
 * was found, passes a TaskQueue$2$1 task with the captured name, session, endpoint and meta to
 * SdkUtils.executeTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class TaskQueue$2 implements AsyncStorage.BooleanCallback {
    final TaskQueue outer;
    private String name;
    private PairTypes session;
    private String endpoint;
    private RequestMeta meta;
    TaskQueue$2(TaskQueue queue, String name, PairTypes session, String endpoint, RequestMeta meta) {
        this.outer = queue;
        this.name = name;
        this.session = session;
        this.endpoint = endpoint;
        this.meta = meta;
    }

    @Override
    public final void onResult(boolean allEventsFound) {
        // The config is read when the callback fires, so disabling it while the check is running
        // still drops the request.
        if (AppConfig.getInstance().isEnabled() && allEventsFound) {
            SdkUtils.executeTask(new TaskQueue$2$1(this), this.name, this.session, this.endpoint, this.meta);
        }
    }
}
