/*
 * Assembles a JSONObject about the host app and its SDK state: install and update times from
 * ContextSetup for the context's package, two readiness flags and the emit URL, then merges the
 * controller's device and app info into it. Every key comes from decode, which rebuilds characters
 * under a shared lock using the class key. The static counter and state fields are rewritten
 * modulo 128 on each branch, and their parity picks which of two decode calls produces a key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonInfoBuilder {
    private static int counter = 1;
    private static long key = -1847592326879982375L;
    private static int state = 0;

    /**
     * Builds the info object from install times, flags and the emit URL, then merges in the controller's data.
     * A JSON error stops the remaining puts and is logged.
     */
    public static JSONObject buildInfo(String emitUrl, AdQualityController adhub, ContextSetup contextSetup, Context context, boolean hasReceivedFirstCustomParams, DeviceIdConfig deviceIdConfig) {
        JSONObject configJson = new JSONObject();
        long firstInstallTime = contextSetup.getFirstInstallTime(context.getPackageName());
        long lastUpdateTime = contextSetup.getLastUpdateTime(context.getPackageName());
        try {
            // Times of zero or less are treated as unknown, so their keys are left out instead of
            // being stored as 0.
            if (firstInstallTime > 0L) {
                counter = (state + 97) % 128;
                configJson.put(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern(), firstInstallTime);
            }
            if (lastUpdateTime > 0L) {
                counter = (state + 9) % 128;
                configJson.put((counter % 2 == 0
                        ? decode("", 1 - ViewConfiguration.getTouchSlop() * 92)
                        : decode("", 1 - (ViewConfiguration.getTouchSlop() >> 8))).intern(), lastUpdateTime);
            }
            // The flag is written only when true; a false value leaves the key absent.
            if (hasReceivedFirstCustomParams) {
                state = (counter + 119) % 128;
                configJson.put((state % 2 != 0
                        ? decode("", 1 / (ViewConfiguration.getKeyRepeatTimeout() >>> 91))
                        : decode("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1)).intern(), true);
            }
            if (deviceIdConfig.isReady()) {
                state = (counter + 37) % 128;
                configJson.put((state % 2 == 0
                        ? decode("", 1 - Color.alpha(0))
                        : decode("", 1 >> Color.alpha(1))).intern(), true);
            }
            // Written after all optional keys, so if an earlier put throws, the URL is missing
            // from the result.
            configJson.put(decode("", View.MeasureSpec.makeMeasureSpec(0, 0) + 1).intern(), emitUrl);
        } catch (JSONException e) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Logger.logThrowable(decode("",
                    1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                    decode("", Color.green(0) + 1).intern(), e);
        }
        // The merges run even after a JSONException, so a partly built object still receives
        // device info first and then app info.
        JsonUtils.merge(configJson, adhub.getDeviceInfo());
        JsonUtils.merge(configJson, adhub.getAppInfo());
        return configJson;
    }

    /** Decodes an obfuscated string with the class key; the first four chars are the seed and are dropped. */
    private static String decode(String encoded, int count) {
        // A null input reaches KeyedDecodeState.prepare as a null array.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock is needed because index and offset are shared static fields of
        // KeyedDecodeState, and concurrent decodes would corrupt each other's loop.
        synchronized (KeyedDecodeState.lock) {
            char[] decoded = KeyedDecodeState.prepare(key, chars, count);
            KeyedDecodeState.index = 4;
            while (KeyedDecodeState.index < decoded.length) {
                KeyedDecodeState.offset = KeyedDecodeState.index - 4;
                // Each character from position 4 onward is XORed with one of the four seed
                // characters (index % 4) and with offset * key truncated to char; for index 5,
                // offset is 1 and the seed used is decoded[1].
                decoded[KeyedDecodeState.index] = (char) (decoded[KeyedDecodeState.index] ^ decoded[KeyedDecodeState.index % 4] ^ KeyedDecodeState.offset * key);
                KeyedDecodeState.index++;
            }
            // The four seed characters are dropped, so the string is decoded.length - 4 long.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
