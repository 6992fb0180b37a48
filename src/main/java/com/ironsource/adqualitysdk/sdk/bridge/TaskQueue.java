/*
 * Work that must wait for the config: post() runs a task at once when the config is ready, else
 * keeps it until AppConfig tells this queue (onReady), when TaskQueue$1 runs what was kept.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

final class TaskQueue implements Runner {
    private final List<Runnable> pending = new ArrayList<>();
    private final Runner drain = new TaskQueue$1(this);
    private volatile boolean ready;

    void post(Runnable task) {
        synchronized (drain) {
            if (!ready) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public void onReady() {
        synchronized (drain) {
            ready = true;
        }
        drain.onReady();
    }

    static List<Runnable> getPending(TaskQueue queue) {
        return queue.pending;
    }
}
