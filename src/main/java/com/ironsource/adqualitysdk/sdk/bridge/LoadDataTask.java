/*
 * Counts the events an EventDispatcher has stored, on the storage thread, and hands the number to
 * the callback on the SDK worker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class LoadDataTask extends Task {
    private final EventDispatcher dispatcher;
    final EventDispatcher.ProgressCallback callback;

    LoadDataTask(EventDispatcher dispatcher, EventDispatcher.ProgressCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        int stored = dispatcher.transport.getCount(dispatcher.withPrefix("*"));
        TaskRunner.post(new ProgressTask(this, stored));
    }
}
