/*
 * Drains the owning TaskQueue's pending Runnable list by copying and clearing it under this
 * runner's monitor, then running each copied task outside it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

final class TaskQueue$1 implements Runner {
    private TaskQueue queue;
    TaskQueue$1(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void onReady() {
        List<Runnable> pending;
        // Because tasks run after the monitor is released, anything a task enqueues waits for the
        // next runPending call instead of joining this pass.
        synchronized (this) {
            pending = new ArrayList(TaskQueue.getPending(this.queue));
            TaskQueue.getPending(this.queue).clear();
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
    }
}
