/*
 * Told by ViewObserver that the set of window root views may have changed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface ViewTreeListener {
    void onTreeChanged();
}
