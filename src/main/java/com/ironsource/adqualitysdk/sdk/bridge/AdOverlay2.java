/*
 * Transparent layer ServiceLocator2 puts over an activity's content: it hands every touch it is
 * offered to ServiceLocator2 and lets it through to the views below.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AdOverlay2 extends RelativeLayout {
    private final ServiceLocator2 locator;

    AdOverlay2(ServiceLocator2 locator, Context context) {
        super(context);
        this.locator = locator;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is read later on the worker thread, after the framework has recycled it.
        locator.handleTouch(MotionEvent.obtain(event));
        return false;
    }
}
