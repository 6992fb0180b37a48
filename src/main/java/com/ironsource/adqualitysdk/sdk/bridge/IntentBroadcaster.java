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

    public static void broadcast(Context context, String str, JSONObject jSONObject, Object... objArr) {
        Intent putExtra = new Intent(str).putExtra(EventKeys.EXTRA_DATA, jSONObject != null ? jSONObject.toString() : null);
        LocalBroadcaster.getInstance(context).send(putExtra);
        phase = (position + 105) % 128;
    }

    private static String decodeBytes(boolean z, String str, int[] iArr) throws UnsupportedEncodingException {
        byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
        synchronized (DecodeState2.lock) {
            char[] cArr;
            int i;
            int i2;
            int i3;
            int i4;
            try {
                i = iArr[0];
                i2 = iArr[1];
                i3 = iArr[2];
                i4 = iArr[3];
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
            char[] keys = keyChars;
            char[] segment = new char[i2];
            System.arraycopy(keys, i, segment, 0, i2);
            if (bytes != null) {
                char[] cArr2 = new char[i2];
                char c = '\u0000';
                DecodeState2.index = 0;
                while (DecodeState2.index < i2) {
                    cArr2[DecodeState2.index] = (char) ((bytes[DecodeState2.index] == (byte) 1 ? ((segment[DecodeState2.index] << 1) + 1) - c : (segment[DecodeState2.index] << 1) - c));
                    c = cArr2[DecodeState2.index];
                    DecodeState2.index++;
                }
                cArr = cArr2;
            } else {
                cArr = segment;
            }
            if (i4 > 0) {
                char[] copy = new char[i2];
                System.arraycopy(cArr, 0, copy, 0, i2);
                System.arraycopy(copy, 0, cArr, i2 - i4, i4);
                System.arraycopy(copy, i4, cArr, 0, i2 - i4);
            }
            if (z) {
                char[] reversed = new char[i2];
                for (DecodeState2.index = 0; DecodeState2.index < i2; DecodeState2.index++) {
                    reversed[DecodeState2.index] = cArr[(i2 - DecodeState2.index) - 1];
                }
                cArr = reversed;
            }
            if (i3 > 0) {
                for (DecodeState2.index = 0; DecodeState2.index < i2; DecodeState2.index++) {
                    cArr[DecodeState2.index] = (char) (cArr[DecodeState2.index] - iArr[2]);
                }
            }
            String str2 = new String(cArr);
            return str2;
        }
    }

    static void initKeys() {
        keyChars = new char[]{'\u001d'};
    }
}
