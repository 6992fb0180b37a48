/*
 * Stand-in for the YD sign-in SDK's user plugin. It supports no feature, so exit is never asked
 * of it; exit only logs.
 */
package com.ydtx.rhsdk.plugin;

import android.util.Log;

public class YDUser {
    private static final YDUser instance = new YDUser();

    private boolean supported;

    public static YDUser getInstance() {
        return instance;
    }

    public boolean isSupport(String feature) {
        return supported;
    }

    public void exit() {
        Log.i("YDUser", "exit");
    }
}
