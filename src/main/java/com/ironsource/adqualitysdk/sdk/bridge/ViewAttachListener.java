/*
 * Told by ViewTracker when a window root view appears or goes away.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

interface ViewAttachListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
