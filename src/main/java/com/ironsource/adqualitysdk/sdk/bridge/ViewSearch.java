/*
 * Finds views in a view tree: views of a class, optionally limited to given view ids and class
 * names (an empty or null list does not limit), and the activity a view is shown in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ViewSearch {
    private ViewSearch() {
    }

    static boolean isMatch(View view, Class type, Object tag, List<Integer> ids, List<String> names) {
        if (view == null || (type != null && !type.isInstance(view))) {
            return false;
        }
        if (tag != null && !tag.equals(view.getTag())) {
            return false;
        }
        if (ids != null && !ids.isEmpty() && !ids.contains(view.getId())) {
            return false;
        }
        return names == null || names.isEmpty() || names.contains(view.getClass().getName());
    }

    // Collects matching views under root (root itself only with includeRoot); the views inside a
    // match are searched only with includeChildren.
    static <E> void searchInView(View root, Class<E> type, boolean includeRoot, boolean includeChildren, List<Integer> ids, List<String> names, List<E> out) {
        if (root == null) {
            return;
        }
        boolean match = isMatch(root, type, null, ids, names);
        if (includeRoot && match) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup && (!includeRoot || !match || includeChildren)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                searchInView(group.getChildAt(i), type, true, includeChildren, ids, names, out);
            }
        }
    }

    static <E> void searchInActivity(Activity activity, Class<E> type, boolean includeChildren, List<Integer> ids, List<String> names, List<E> out) {
        if (activity != null && activity.getWindow() != null) {
            searchInView(activity.getWindow().getDecorView(), type, false, includeChildren, ids, names, out);
        }
    }

    static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An activity's decor view has a context of its own that does not lead to the activity.
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        if (current != null && current.getWindow() != null && current.getWindow().getDecorView() == view.getRootView()) {
            return current;
        }
        return null;
    }
}
