/*
 * Collects candidate views for one attached view and passes them to the owning WebViewScanner. It
 * refills the scanner's shared pendingViews, adds the view itself when it matches, then scans at
 * once or posts an ApplyTask to the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

final class ScanTask extends Task {

    private View view;
    final WebViewScanner owner;
    private Activity activity;

    ScanTask(WebViewScanner owner, Activity activity, View view) {
        this.owner = owner;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void execute() {
        owner.pendingViews.clear();
        WebViewScanner.collectViews(activity, view, owner.targetClass, owner.config.scanOnAttach, owner.config.classIds, owner.config.classNames, owner.pendingViews);
        if (ViewSearch.isMatch(view, owner.targetClass, null, owner.config.classIds, owner.config.classNames)) {
            owner.pendingViews.add(view);
        }

        // A copy is passed on, so a later run that clears pendingViews cannot change a list still
        // waiting to be scanned.
        ArrayList<View> viewsCopy = new ArrayList<>(owner.pendingViews);
        if (owner.config.postToMain) {
            TaskRunner.postToMain(new ApplyTask(this, viewsCopy));
        } else {
            owner.scanViews(viewsCopy);
        }
    }
}
