/*
 * Stand-in for the YD ad SDK's report helper: logs the report instead of sending it.
 */
package com.uniadsdk.utils;

import android.util.Log;

public class AdUtils {

    public static void doTDCommonReport(String event, String name, String value) {
        Log.i("AdUtils", event + " " + name + " " + value);
    }
}
