/*
 * Holds identity values (device id and its type, session id, user id) and option flags for one SDK
 * setup. Callers fill it through setters and read it back through getters. generateUserId reads
 * deviceId, so setDeviceId must run first for the device id to be used. Only the session id
 * accessors are synchronized; the rest rely on the caller's threading. Most accessors also advance
 * the static counters stateSeq and stateIndex, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.UUID;

public final class DeviceIdConfig {
    /**
     * Lookup table for decryptString: each decoded char is a table entry minus keyOffset, so every
     * index computed there must fall inside this table.
     */
    private static char[] keyTable;
    private static int stateSeq = 1;
    private static int stateIndex;
    private static int keyOffset;
    private static boolean useChars;
    private static boolean useBytes;

    private String deviceId;
    private String sessionId;
    private boolean enabled;
    private String label;
    private boolean verbose;
    private boolean ready;
    private ISAdQualityDeviceIdType deviceIdType;
    /**
     * appKey, initializationSource, coppa and userId get no constructor default. They stay null or
     * false until their setters run, or for userId until generateUserId runs.
     */
    private String appKey;
    private String initializationSource;
    private boolean coppa;
    private String userId;

    /**
     * Throws any Throwable unchanged without declaring it. The unchecked cast to T is erased, so
     * checked exceptions, such as the one getBytes declares, pass out of decryptString.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // useBytes and useChars both start true, so decryptString takes the byte path; the chars
        // and codes arguments only come into play while useBytes is false.
        stateSeq = 1;
        stateIndex = 0;
        keyTable = new char[]{};
        keyOffset = 102;
        useChars = true;
        useBytes = true;
    }

    // Decodes a string constant by reversed lookups in the key table.
    private static String decryptString(int shift, int[] codes, String chars, String bytes) {
        try {
            // ISO-8859-1 turns each char into one byte, and Java bytes are signed. So b ranges
            // from -128 to 127, and shift must bring b + shift into the table's bounds.
            byte[] byteBuf = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charBuf = chars != null ? chars.toCharArray() : null;
            String result;
            // ByteStringDecoder.length and index are shared static fields, so decodes on different
            // threads are serialized on its lock.
            synchronized (ByteStringDecoder.lock) {
                char[] table = keyTable;
                int offset = keyOffset;
                if (useBytes) {
                    ByteStringDecoder.length = byteBuf.length;
                    char[] out = new char[ByteStringDecoder.length];
                    for (ByteStringDecoder.index = 0; ByteStringDecoder.index < ByteStringDecoder.length; ByteStringDecoder.index++) {
                        // Input is read back to front: with 3 bytes, out[0] comes from byte 2,
                        // out[1] from byte 1 and out[2] from byte 0.
                        int b = byteBuf[ByteStringDecoder.length - 1 - ByteStringDecoder.index];
                        char c = table[b + shift];
                        // keyOffset is 102, so a table entry of 200 decodes to char 98.
                        out[ByteStringDecoder.index] = (char) (c - offset);
                    }
                    return new String(out);
                } else if (useChars) {
                    ByteStringDecoder.length = charBuf.length;
                    char[] out = new char[ByteStringDecoder.length];
                    for (ByteStringDecoder.index = 0; ByteStringDecoder.index < ByteStringDecoder.length; ByteStringDecoder.index++) {
                        char c = charBuf[ByteStringDecoder.length - 1 - ByteStringDecoder.index];
                        // In the char path, shift is subtracted from the input code instead of
                        // added, and input is still read back to front.
                        out[ByteStringDecoder.index] = (char) (table[c - shift] - offset);
                    }
                    return new String(out);
                } else {
                    ByteStringDecoder.length = codes.length;
                    char[] out = new char[ByteStringDecoder.length];
                    for (ByteStringDecoder.index = 0; ByteStringDecoder.index < ByteStringDecoder.length; ByteStringDecoder.index++) {
                        // The code path does the same reversed lookup over the int array.
                        out[ByteStringDecoder.index] = (char) (table[codes[ByteStringDecoder.length - 1 - ByteStringDecoder.index] - shift] - offset);
                    }
                    return new String(out);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DeviceIdConfig() {
        // deviceId starts empty, so generateUserId gives a random UUID until setDeviceId stores a
        // non-empty value.
        this.deviceId = "";
        // sessionId starts as a decoded constant until setSessionId replaces it.
        this.sessionId = decryptString(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern();
        this.enabled = true;
        this.label = "";
        this.verbose = false;
        // markReady is the only method that changes ready, and it only ever sets it to true.
        this.ready = false;
    }

    public void markReady() {
        stateIndex = (stateSeq + 103) % 128;
        this.ready = true;
    }

    public ISAdQualityDeviceIdType getDeviceIdType() {
        int index = stateIndex = (stateSeq + 5) % 128;
        // This is null until setDeviceIdType is called, since the constructor sets no default.
        ISAdQualityDeviceIdType result = this.deviceIdType;
        stateSeq = (index + 15) % 128;
        return result;
    }

    public boolean isReady() {
        int next = stateIndex + 119;
        stateSeq = next % 128;
        boolean result;
        if (next % 2 == 0) {
            result = ready;
            try {
                int length = ((Object[]) null).length;
            } finally {
            }
        } else {
            result = ready;
        }
        return result;
    }

    public void setDeviceId(String deviceId) {
        int next = stateSeq + 29;
        int index = next % 128;
        stateIndex = index;
        boolean odd = next % 2 != 0;
        this.deviceId = deviceId;
        if (!odd) {
            index += 119;
            stateSeq = index % 128;
            if (index % 2 != 0) {
                return;
            }
            try {
                throw new NullPointerException();
            } finally {
            }
        }
        try {
            throw new ArithmeticException("divide by zero");
        } finally {
        }
    }

    public boolean isEnabled() {
        int seq = stateSeq;
        stateIndex = (seq + 15) % 128;
        boolean result = enabled;
        int next = seq + 53;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            try {
                throw new ArithmeticException("divide by zero");
            } finally {
            }
        }
        return result;
    }

    public void setVerbose(boolean verbose) {
        int index = stateIndex = (stateSeq + 19) % 128;
        this.verbose = verbose;
        stateSeq = (index + 93) % 128;
    }

    public boolean isVerbose() {
        int index = stateIndex;
        int next = index + 23;
        stateSeq = next % 128;
        boolean result;
        if (next % 2 == 0) {
            result = verbose;
            try {
                int length = ((Object[]) null).length;
            } finally {
            }
        } else {
            result = verbose;
        }
        stateSeq = (index + 9) % 128;
        return result;
    }

    public String getLabel() {
        int index = stateIndex = (stateSeq + 89) % 128;
        String result = this.label;
        stateSeq = (index + 123) % 128;
        return result;
    }

    /**
     * Paired with the synchronized getSessionId on the same instance, so a reader on another
     * thread sees the latest id written here.
     */
    public synchronized void setSessionId(String sessionId) {
        int seq = stateSeq = (stateIndex + 123) % 128;
        this.sessionId = sessionId;
        int next = seq + 77;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } finally {
            }
        }
    }

    public synchronized String getSessionId() {
        int index = stateIndex;
        int next = index + 7;
        stateSeq = next % 128;
        if (next % 2 == 0) {
            try {
                throw new NullPointerException();
            } finally {
            }
        }
        String result = sessionId;
        stateSeq = (index + 105) % 128;
        return result;
    }

    public void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        int index = stateIndex = (stateSeq + 97) % 128;
        this.deviceIdType = deviceIdType;
        int next = index + 37;
        stateSeq = next % 128;
        if (next % 2 == 0) {
            try {
                throw new NullPointerException();
            } finally {
            }
        }
    }

    public String getDeviceId() {
        int seq = stateSeq = (stateIndex + 115) % 128;
        String result = deviceId;
        int next = seq + 43;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            try {
                throw new NullPointerException();
            } finally {
            }
        }
        return result;
    }

    public void setLabel(String label) {
        int next = stateIndex + 101;
        stateSeq = next % 128;
        boolean odd = next % 2 != 0;
        this.label = label;
        if (odd) {
            return;
        }
        try {
            throw new NullPointerException();
        } finally {
        }
    }

    public void setEnabled(boolean enabled) {
        int seq = stateSeq;
        int next = seq + 49;
        stateIndex = next % 128;
        boolean even = next % 2 == 0;
        this.enabled = enabled;
        if (even) {
            seq += 83;
            stateIndex = seq % 128;
            if (seq % 2 == 0) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } finally {
            }
        }
        try {
            throw new ArithmeticException("divide by zero");
        } finally {
        }
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setInitializationSource(String initializationSource) {
        this.initializationSource = initializationSource;
    }

    public String getInitializationSource() {
        return initializationSource;
    }

    public void setCoppa(boolean coppa) {
        this.coppa = coppa;
    }

    public boolean getCoppa() {
        return coppa;
    }

    // The user id when the app set none: the persistent device id, else a new random one.
    public void generateUserId() {
        // isEmpty treats both null and "" as absent. Without a device id, each call makes a new
        // UUID, so a second call replaces the earlier user id.
        this.userId = !TextUtils.isEmpty(deviceId) ? deviceId : UUID.randomUUID().toString();
    }

    public String getUserId() {
        // Returns null until generateUserId has run.
        return userId;
    }
}
