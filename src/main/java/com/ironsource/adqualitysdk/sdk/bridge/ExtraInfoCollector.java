/*
 * Device-info sections read from the Android API (runtime, storage, permissions, network, system,
 * app, display, sensors, misc) for DeviceInfoCollector, and the screen bounds taken from the app's
 * activity or application at init, against which touches are checked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps static screen bounds plus the app's package and installer names. collectFromActivity or
 * collectFromApplication fills them, and isInside and addAppInfo read them. Until one of those
 * collectors runs, the screen is empty and the app fields are null. The other methods each read
 * one section directly from Android APIs. The get methods return a new JSONObject and log a
 * failure, returning whatever was filled. The add methods write into the caller's object and let
 * JSONException propagate.
 */
final class ExtraInfoCollector {
    private static final String TAG = "ExtraInfoCollector";
    /**
     * The Rect is also the lock around its update in collectFromApplication and its read in
     * isInside.
     */
    private static final Rect screen = new Rect();
    private static String packageName;
    private static String installerName;

    private ExtraInfoCollector() {
    }

    static void collectFromActivity(Activity activity) {
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screen);
        // An empty visible frame falls back to the full display size from the application's
        // metrics, and that path also reads the app fields.
        if (screen.isEmpty()) {
            collectFromApplication(activity.getApplication());
            return;
        }
        readApp(activity);
    }

    static void collectFromApplication(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        synchronized (screen) {
            // Bounds start at 0,0, and Rect.contains excludes the right and bottom edges. On a
            // 1080x2400 display, a touch at (1080, 100) is therefore outside.
            screen.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        readApp(application);
    }

    private static void readApp(Context context) {
        packageName = context.getPackageName();
        try {
            // If the package manager rejects the package name, the installer stays null.
            installerName = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (IllegalArgumentException e) {
            installerName = null;
        }
    }

    static boolean isInside(int x, int y) {
        synchronized (screen) {
            // An empty rectangle means the bounds are unknown, so every point counts as inside.
            return screen.isEmpty() || screen.contains(x, y);
        }
    }

    static Object getRuntimeInfo() {
        Runtime runtime = Runtime.getRuntime();
        JSONObject info = new JSONObject();
        try {
            // Values are in bytes. maxMemory is the heap limit, totalMemory what the heap holds
            // now, and freeMemory the unused part of totalMemory.
            info.put("processors", runtime.availableProcessors());
            info.put("maxMemory", runtime.maxMemory());
            info.put("totalMemory", runtime.totalMemory());
            info.put("freeMemory", runtime.freeMemory());
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return info;
    }

    static Object getStorageInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            // Reports stats, in bytes, for the filesystem holding the app's files directory.
            StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
            info.put("totalBytes", stat.getTotalBytes());
            info.put("availableBytes", stat.getAvailableBytes());
        } catch (Exception e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return info;
    }

    // The app's requested permissions that are granted.
    static void addPermissionInfo(Context context, JSONObject json) throws JSONException {
        JSONArray granted = new JSONArray();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // A permission that is requested but not granted, such as a denied runtime
                    // permission, is left out of the array.
                    if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        granted.put(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        json.put("permissions", granted);
    }

    static void addNetworkInfo(Context context, JSONObject json, boolean withVpn) throws JSONException {
        // Without ACCESS_NETWORK_STATE nothing is added, not even the connection key, so readers
        // must handle its absence.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager != null ? manager.getNetworkCapabilities(manager.getActiveNetwork()) : null;
        // No connectivity service or no active network gives null capabilities, which is reported
        // as none.
        if (caps == null) {
            json.put("connection", "none");
            return;
        }
        // Transports are checked in order, so a network with both Wi-Fi and cellular reports wifi.
        // Any transport other than these three becomes other.
        String connection = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "ethernet" : "other";
        json.put("connection", connection);
        if (withVpn) {
            // The vpn key appears only when the caller asks for it.
            json.put("vpn", caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        }
    }

    static void addSystemInfo(JSONObject json) throws JSONException {
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("apiLevel", Build.VERSION.SDK_INT);
        json.put("locale", Locale.getDefault().toString());
        json.put("timeZone", TimeZone.getDefault().getID());
    }

    static void addAppInfo(JSONObject json) throws JSONException {
        json.put("packageName", packageName);
        // Both values are null before a collector runs. With org.json, putting null removes the
        // key, so both keys are then absent.
        json.put("installer", installerName);
    }

    static void addDisplayInfo(Context context, JSONObject json) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        json.put("screenWidth", metrics.widthPixels);
        json.put("screenHeight", metrics.heightPixels);
        json.put("density", metrics.density);
    }

    static void addSensorInfo(Context context, JSONObject json) throws JSONException {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        JSONArray sensors = new JSONArray();
        if (manager != null) {
            for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
                // Only the type number of each sensor is stored, so a type repeats when the device
                // has several sensors of that type.
                sensors.put(sensor.getType());
            }
        }
        json.put("sensors", sensors);
    }

    static void addMiscInfo(JSONObject json) throws JSONException {
        json.put("uptime", SystemClock.elapsedRealtime());
        // Boot time is wall-clock time minus the time since boot, including deep sleep. For
        // example, 1,000,000 ms minus 400,000 gives 600,000. The two reads happen separately, so
        // the result may drift by a millisecond.
        json.put("bootTime", System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }
}
