package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class  IntentBroadcaster {
    private static int position;
    private static char[] keyChars;
    private static Map<String, Object> cache;
    private static Map<String, Integer> intValues;
    private static Map<String, Integer> counts;
    private static int phase = 1;

    static {
        initKeys();
        cache = new HashMap();
        intValues = new HashMap();
        counts = new HashMap();
        phase = (position + 65) % 128;
    }

    public static void broadcast(Context context, String action, JSONObject data, Object... extras) {
        Intent intent = new Intent(action).putExtra(EventKeys.EXTRA_DATA, data != null ? data.toString() : null);
        LocalBroadcaster.getInstance(context).send(intent);
        phase = (position + 105) % 128;
    }

    private static String decodeBytes(boolean reverse, String str, int[] params) throws UnsupportedEncodingException {
        byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
        synchronized (DecodeState2.lock) {
            char[] chars;
            int start;
            int length;
            int delta;
            int shift;
            try {
                start = params[0];
                length = params[1];
                delta = params[2];
                shift = params[3];
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
            char[] keys = keyChars;
            char[] segment = new char[length];
            System.arraycopy(keys, start, segment, 0, length);
            if (bytes != null) {
                char[] decoded = new char[length];
                char previous = '\u0000';
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    decoded[DecodeState2.index] = (char) ((bytes[DecodeState2.index] == (byte) 1 ? ((segment[DecodeState2.index] << 1) + 1) - previous : (segment[DecodeState2.index] << 1) - previous));
                    previous = decoded[DecodeState2.index];
                    DecodeState2.index++;
                }
                chars = decoded;
            } else {
                chars = segment;
            }
            if (shift > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - shift, shift);
                System.arraycopy(copy, shift, chars, 0, length - shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index++) {
                    reversed[DecodeState2.index] = chars[(length - DecodeState2.index) - 1];
                }
                chars = reversed;
            }
            if (delta > 0) {
                for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index++) {
                    chars[DecodeState2.index] = (char) (chars[DecodeState2.index] - params[2]);
                }
            }
            return new String(chars);
        }
    }

    static void initKeys() {
        keyChars = new char[]{'\u001d'};
    }
}
