/*
 * A single shared tracker keeps the set of views returned by ViewCollector and tells registered
 * listeners which views appear and which go away. When the tree changes, the view-tree listener
 * compares the new collection with the known views and notifies the differences. addListener
 * registers that tree listener with ViewObserver and replays the views already known to the new
 * listener. removeListener unregisters it once the last listener is gone. visibleViews and
 * previousViews are shared between these paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewTracker {
    private static ViewTracker instance;
    /**
     * Views seen by the last comparison, in the order they were first added.
     */
    private List<View> visibleViews = new ArrayList<>();
    private List<ViewAttachListener> listeners = new ArrayList<>();
    /**
     * Working list for one comparison. It starts as a copy of the known views and ends with only
     * those missing from the new collection.
     */
    private List<View> previousViews = new ArrayList<>();
    private ViewTreeListener viewTreeListener;

    private ViewTracker() {
        final ViewTracker tracker = this;

        this.viewTreeListener = new ViewTreeListener() {

            // Diffs the current views against the known ones and notifies additions and removals.
            @Override
            public final void onTreeChanged() {
                    // Example: with known views [A, B] and a new collection [B, C], the working
                    // list becomes [A, B], and B is removed from it. C is added and announced, and
                    // then A is removed and announced, which leaves [B, C].
                    List<View> collect = ViewCollector.collect();
                    tracker.previousViews.clear();
                    tracker.previousViews.addAll(tracker.visibleViews);
                int i = 0;
                    while (i < collect.size()) {
                        View view = collect.get(i);
                        tracker.previousViews.remove(view);
                        if (!tracker.visibleViews.contains(view)) {
                            tracker.visibleViews.add(view);
                            notifyViewAdded(view);
                        }
                        i++;
                    }

                    for (i = 0; i < tracker.previousViews.size(); i++) {
                        View view2 = tracker.previousViews.get(i);
                        tracker.visibleViews.remove(view2);
                        notifyViewRemoved(view2);
                    }

                    // Cleared so it holds no views between changes.
                    tracker.previousViews.clear();
            }
        };
    }

    public static ViewTracker getInstance() {
        ViewTracker viewTracker;
        // Locking on the class means that only one instance is ever created, even when threads
        // race on the first call.
        synchronized (ViewTracker.class) {
            if (instance == null) {
                instance = new ViewTracker();
            }
            viewTracker = instance;
        }
        return viewTracker;
    }

    private void notifyViewAdded(View view) {
        synchronized (this) {
            // A copy, as a listener may remove itself while it is told
            Iterator<ViewAttachListener> it = new ArrayList<>(this.listeners).iterator();
            while (it.hasNext()) {
                it.next().onViewAttached(view);
            }
        }
    }

    private void notifyViewRemoved(View view) {
        synchronized (this) {
            // A copy, as a listener may remove itself while it is told
            Iterator<ViewAttachListener> it = new ArrayList<>(this.listeners).iterator();
            while (it.hasNext()) {
                it.next().onViewDetached(view);
            }
        }
    }

    public final void addListener(ViewAttachListener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }
        TaskRunner.post(new AddTreeListenerTask(ViewObserver.getInstance(), this.viewTreeListener));
        ViewTracker tracker = this;
        // Replays the known views so that a listener added late still learns of views that are
        // already visible.
        TaskRunner.post(new Task() {
            @Override
            public final void run() {
                for (View view : tracker.visibleViews) {
                        listener.onViewAttached(view);
                    }
            }
        });
    }

    public final void removeListener(ViewAttachListener listener) {
        synchronized (this) {
            this.listeners.remove(listener);
            // The tree listener is detached only when no listeners remain.
            if (this.listeners.size() == 0) {
                TaskRunner.post(new RemoveTreeListenerTask(ViewObserver.getInstance(), this.viewTreeListener));
            }
        }
    }
}
