/*
 * Returns a per-install identifier: getId logs a decoded tag and message through store, then
 * loadOrCreateId reads a string from private SharedPreferences and, when it is null or empty,
 * saves a random UUID with commit(). The static counters index and seed are rewritten on each
 * call, and several branches depend on their parity. unscramble decodes its strings through the
 * shared DecodeCache fields while holding DecodeCache.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

public final class  DeviceIdentity {
    /**
     * Each update sets a counter to (other counter + constant) % 128, which keeps it in 0..127.
     */
    private static int index = 1;
    private static long key = -2953356476847057696L;
    private static int seed;

    public static void debug(String tag, String message) {
        int step = seed + 23;
        index = step % 128;
        boolean odd = step % 2 != 0;
        // The message is logged before any parity check, so it is written even when the call then
        // throws.
        Logger.debugPlain(tag, message);
        if (odd) {
            int next = seed + 77;
            index = next % 128;
            if (next % 2 == 0) {
                Object[] obj = null;
                int length = obj.length;
            }
            return;
        }
        throw new ArithmeticException("");
    }

    public static String getId(Context context) {
        seed = (index + 61) % 128;
        context.getApplicationContext().getContentResolver();
        unscramble("", 55457 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
        String id;
        // 36 == 1 is never true, so the else branch always runs.
        if (36 == 1) {
            id = "";
        } else {
            store(unscramble("", 2767 - ExpandableListView.getPackedPositionType(0)).intern(), unscramble("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1847).intern());
            id = loadOrCreateId(context);
            index = (seed + 93) % 128;
        }
        return id;
    }

    private static String loadOrCreateId(Context context) {
        index = (seed + 103) % 128;
        String prefsName = unscramble("", 36241 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        float length = PointF.length(0.0f, 0.0f);
        String idKey = unscramble("", (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 50207).intern();
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        String id = sharedPreferences.getString(idKey, null);
        // The ternary yields 30 for a null or empty id, and 30 differs from '`' (96), so only a
        // missing id is replaced.
        if ((TextUtils.isEmpty(id) ? 30 : '`') != '`') {
            int step = index + 69;
            seed = step % 128;
            id = UUID.randomUUID().toString();
            String newIdKey = unscramble("", step % 2 != 0 ? 50207 << ViewConfiguration.getLongPressTimeout() * 10 : (ViewConfiguration.getLongPressTimeout() >> 16) + 50207).intern();
            // commit() writes synchronously, so the new id is stored before it is returned.
            sharedPreferences.edit().putString(newIdKey, id).commit();
            index = (seed + 65) % 128;
        }
        int tail = seed + 27;
        index = tail % 128;
        // The id is returned only when seed + 27 is odd; for example, seed 4 gives 31.
        if (tail % 2 != 0) {
            return id;
        }
        throw new ArithmeticException("");
    }

    // XOR-decodes an obfuscated string using the given offset and the class key.
    private static String unscramble(String str, int offset) {
        char[] chars = str != null ? str.toCharArray() : null;
        // The lock stops concurrent decodes from overwriting the shared offset and index.
        synchronized (DecodeCache.lock) {
            DecodeCache.offset = offset;
            char[] decoded = new char[chars.length];
            DecodeCache.index = 0;
            while (DecodeCache.index < chars.length) {
                // The cast to int keeps the low 32 bits of key, and the char cast keeps only the
                // low 16 bits of the result.
                decoded[DecodeCache.index] = (char) ((chars[DecodeCache.index] ^ (DecodeCache.index * DecodeCache.offset)) ^ ((int) key));
                DecodeCache.index++;
            }
            return new String(decoded);
        }
    }

    public static void store(String tag, String message) {
        seed = (index + 21) % 128;
        Logger.logMessage(tag, message);
        seed = (index + 105) % 128;
    }
}
