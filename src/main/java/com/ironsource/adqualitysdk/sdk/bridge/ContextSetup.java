/*
 * Reads the app's install and last update times from the PackageManager.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Gives 0 for both times of a package that is not installed, instead of throwing.
 */
final class ContextSetup {
    private final PackageManager packageManager;

    ContextSetup(Context context) {
        // The PackageManager is taken once from the context and reused for every lookup.
        this.packageManager = context.getPackageManager();
    }

    // 0 when the package is unknown.
    long getFirstInstallTime(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info != null ? info.firstInstallTime : 0L;
    }

    /**
     * Like getFirstInstallTime, this gives 0 when the package is unknown.
     */
    long getLastUpdateTime(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info != null ? info.lastUpdateTime : 0L;
    }

    private PackageInfo packageInfo(String packageName) {
        try {
            // Flags of 0 ask for the basic package info only, which already holds both timestamps.
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
