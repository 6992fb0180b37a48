/*
 * Stand-in for the YD sign-in SDK's preference helper: ints kept in the context's
 * SharedPreferences.
 */
package com.ydtx.rhsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SimplePreference {
    private static final String NAME = "yd_preference";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
