/*
 * Transparent layer TouchTracker puts over an activity's content: it hands every touch it is
 * offered to TouchTracker and lets it through to the views below.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class TouchOverlay extends RelativeLayout {
    private final TouchTracker tracker;

    TouchOverlay(TouchTracker tracker, Context context) {
        super(context);
        this.tracker = tracker;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is read later on the worker thread, after the framework has recycled it.
        tracker.handleTouch(MotionEvent.obtain(event));
        return false;
    }
}
