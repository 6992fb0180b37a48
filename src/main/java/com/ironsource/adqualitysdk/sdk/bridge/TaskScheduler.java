/*
 * The script timers: runs a task on the SDK's worker now, after a delay, or again and again at a
 * fixed interval. A pending one-shot task is cancelled with removeTask, a repeating one with
 * releaseTask; both find the scheduled task by equality (FunctionTask: the same function).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

final class TaskScheduler {
    private static final List<Task> pending = new ArrayList<>();
    private static final List<Task> repeating = new ArrayList<>();

    private TaskScheduler() {
    }

    static void run(Task task) {
        runDelayed(task, 0);
    }

    static void runDelayed(final Task task, long delay) {
        if (task == null) {
            return;
        }
        synchronized (pending) {
            pending.add(task);
        }
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean scheduled;
                synchronized (pending) {
                    scheduled = removeSame(pending, task);
                }
                if (scheduled) {
                    task.run();
                }
            }
        }, delay);
    }

    static void setTask(final Task task, final long interval) {
        if (task == null) {
            return;
        }
        synchronized (repeating) {
            repeating.add(task);
        }
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (repeating) {
                    if (indexOfSame(repeating, task) < 0) {
                        return;
                    }
                }
                task.run();
                TaskRunner.postDelayed(this, interval);
            }
        }, interval);
    }

    static void removeTask(Task task) {
        synchronized (pending) {
            pending.remove(task);
        }
    }

    static void releaseTask(Task task) {
        synchronized (repeating) {
            repeating.remove(task);
        }
    }

    // The scheduled task (one-shot or repeating) equal to the given one, or null.
    static Task getTask(Task task) {
        synchronized (pending) {
            int index = pending.indexOf(task);
            if (index >= 0) {
                return pending.get(index);
            }
        }
        synchronized (repeating) {
            int index = repeating.indexOf(task);
            return index >= 0 ? repeating.get(index) : null;
        }
    }

    // Identity, not equality: a runner only stands for the very task it was posted with.
    private static int indexOfSame(List<Task> tasks, Task task) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i) == task) {
                return i;
            }
        }
        return -1;
    }

    private static boolean removeSame(List<Task> tasks, Task task) {
        int index = indexOfSame(tasks, task);
        if (index < 0) {
            return false;
        }
        tasks.remove(index);
        return true;
    }
}
