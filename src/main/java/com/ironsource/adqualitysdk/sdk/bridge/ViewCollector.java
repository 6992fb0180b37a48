/*
 * Reaches views the app does not hand to the SDK: the root views of all the app's windows (kept
 * by the framework's WindowManagerGlobal), and a view's touch listener, which it wraps in a
 * TouchWrapper so touches reach the SDK as well as the app's listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

final class ViewCollector {
    private ViewCollector() {
    }

    // The root views of the app's windows; empty when the framework's list cannot be read.
    static List<View> collect() {
        List<View> views = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object manager = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            Field lock = global.getDeclaredField("mLock");
            lock.setAccessible(true);
            List<?> list;
            // The framework changes the list on the main thread under this lock.
            synchronized (lock.get(manager)) {
                list = new ArrayList<>((List<?>) field.get(manager));
            }
            for (Object view : list) {
                if (view instanceof View) {
                    views.add((View) view);
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(ViewCollector.class.getSimpleName(), e.getMessage(), e);
        }
        return views;
    }

    // Wraps the view's touch listener once; a view already wrapped is left as it is.
    static void registerTouch(View view, TouchWrapper.TouchCallback callback) {
        View.OnTouchListener current = null;
        try {
            Method getInfo = View.class.getDeclaredMethod("getListenerInfo");
            getInfo.setAccessible(true);
            Object info = getInfo.invoke(view);
            Field field = info.getClass().getDeclaredField("mOnTouchListener");
            field.setAccessible(true);
            current = (View.OnTouchListener) field.get(info);
        } catch (Exception e) {
            Logger.logThrowable(ViewCollector.class.getSimpleName(), e.getMessage(), e);
            return;
        }
        if (current instanceof TouchWrapper) {
            return;
        }
        view.setOnTouchListener(new TouchWrapper(current, callback));
    }
}
