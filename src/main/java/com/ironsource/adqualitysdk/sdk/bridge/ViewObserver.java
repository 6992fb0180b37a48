/*
 * Watches the app's window root views for ViewTracker: a global-layout listener on every root
 * view and the activity lifecycle (through ActivityTracker) tell its ViewTreeListeners, on the
 * worker thread, that the set of root views may have changed. Listeners are kept once each.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

final class ViewObserver {
    private static ViewObserver instance;
    private final List<ViewTreeListener> listeners = new CopyOnWriteArrayList<>();
    // Root views that have the layout listener; touched on the main thread only.
    private final Map<View, Boolean> hooked = new WeakHashMap<>();
    // Set while a notification is queued, so a burst of layouts makes one.
    private final AtomicBoolean pending = new AtomicBoolean();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            hookRoots();
            notifyChanged();
        }
    };

    private final ActivityLifecycleAdapter lifecycle = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityResumed(Activity activity) {
            TaskRunner.postToMain(new Runnable() {
                @Override
                public void run() {
                    hookRoots();
                }
            });
            notifyChanged();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            notifyChanged();
        }
    };

    private ViewObserver() {
    }

    static synchronized ViewObserver getInstance() {
        if (instance == null) {
            instance = new ViewObserver();
        }
        return instance;
    }

    void addListener(ViewTreeListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            ActivityTracker.getInstance().registerCallbacks(lifecycle);
        }
        // Hooks the root views there already and reports them.
        TaskRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                hookRoots();
                notifyChanged();
            }
        });
    }

    void removeListener(ViewTreeListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            ActivityTracker.getInstance().unregisterCallbacks(lifecycle);
            TaskRunner.postToMain(new Runnable() {
                @Override
                public void run() {
                    unhookRoots();
                }
            });
        }
    }

    private void hookRoots() {
        if (listeners.isEmpty()) {
            return;
        }
        for (View root : ViewCollector.collect()) {
            if (!hooked.containsKey(root)) {
                root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                hooked.put(root, Boolean.TRUE);
            }
        }
    }

    private void unhookRoots() {
        if (!listeners.isEmpty()) {
            return;
        }
        for (View root : new ArrayList<>(hooked.keySet())) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        hooked.clear();
    }

    private void notifyChanged() {
        if (!pending.compareAndSet(false, true)) {
            return;
        }
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                pending.set(false);
                for (ViewTreeListener listener : listeners) {
                    listener.onTreeChanged();
                }
            }
        });
    }
}
