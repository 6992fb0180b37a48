/*
 * Handles a value read back from AsyncStorage: if the value is empty it first stores a value
 * through the owner's storage, then builds an info payload with JsonInfoBuilder and submits it to
 * the owner's SegmentStore under a key. The payload draws on the parent ConfigLoader's ready flag
 * and data, and on the owner's controller, context and device-id config. Strings come from the
 * private decode routine, which reads slices of the static char table while holding
 * ShiftCipher.lock, because it uses the shared ShiftCipher.index as its loop counter. When the
 * parent is flagged, the segment store is flushed after the submit.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

final class ConfigLoadCallback implements AsyncStorage.ValueCallback {
    private static int description = 1;
    private static int name = 0;
    private static char[] obj = {};
    private ConfigLoader parent;

    ConfigLoadCallback(ConfigLoader configLoader) {
        this.parent = configLoader;
    }

    // Decodes an obfuscated string from the class character table.
    private static String decode(boolean reverse, String str, int[] params) throws UnsupportedEncodingException {
        byte[] bits;
        if (str == null) {
            bits = null;
        } else {
            bits = str.getBytes("");
        }
        String result;
        // The lock is needed because every loop below steps the static ShiftCipher.index, which
        // other users of ShiftCipher also drive.
        synchronized (ShiftCipher.lock) {
            int start;
            int length;
            int delta;
            int rotation;
            try {
                // params must hold at least four ints (start, length, delta, rotation); a shorter
                // array fails here and is rethrown as IllegalMonitorStateException.
                start = params[0];
                length = params[1];
                delta = params[2];
                rotation = params[3];
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            char[] table = obj;
            char[] chars = new char[length];
            // Takes length chars of the table from index start; a range past the table's end
            // throws.
            System.arraycopy(table, start, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                ShiftCipher.index = 0;
                char previous = '\0';
                while (ShiftCipher.index < length) {
                    // Each char is doubled, plus one when the matching byte is 1, minus the
                    // previous result; e.g. chars {3,5} with bytes {1,0} give 3*2+1-0=7, then
                    // 5*2-7=3. bits must be at least length long.
                    if (bits[ShiftCipher.index] == 1) {
                        decoded[ShiftCipher.index] = (char) ((chars[ShiftCipher.index] << 1) + 1 - previous);
                    } else {
                        decoded[ShiftCipher.index] = (char) ((chars[ShiftCipher.index] << 1) - previous);
                    }
                    previous = decoded[ShiftCipher.index];
                    ShiftCipher.index++;
                }
                chars = decoded;
            }
            // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipher.index = 0;
                while (ShiftCipher.index < length) {
                    reversed[ShiftCipher.index] = chars[length - ShiftCipher.index - 1];
                    ShiftCipher.index++;
                }
                chars = reversed;
            }
            // Shifts every char down by delta; a zero or negative delta leaves the chars
            // unchanged.
            if (delta > 0) {
                ShiftCipher.index = 0;
                while (ShiftCipher.index < length) {
                    chars[ShiftCipher.index] = (char) (chars[ShiftCipher.index] - params[2]);
                    ShiftCipher.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AsyncStorage.ValueCallback
    public final void onValue(String value) throws UnsupportedEncodingException {
        name = (description + 95) % 128;
        // The emptiness check is made on the incoming value and passed on to buildInfo as a flag,
        // because value itself is reassigned below.
        boolean empty = TextUtils.isEmpty(value);
        if (empty) {
            description = (name + 81) % 128;
            SdkCore.getStorage(this.parent.owner).putValueAsync(decode(false, "", new int[]{}).intern(), decode(false, "", new int[]{}).intern(), null);
        }
        SegmentStore segmentStore = SdkCore.getSegmentStore(this.parent.owner);
        String key = decode(false, "", new int[]{}).intern();
        // Value chosen for the payload: the parent's data when ready and data is non-null, a
        // decoded default when ready without data, and null when not ready.
        if (this.parent.ready) {
            if ((this.parent.data != null ? 3 : 22) != 22) {
                name = (description + 105) % 128;
                value = this.parent.data;
            } else {
                value = decode(true, "", new int[]{}).intern();
            }
        } else {
            value = null;
        }
        segmentStore.submit(key, JsonInfoBuilder.buildInfo(value, SdkCore.getController(this.parent.owner), new ContextSetup(SdkCore.getContext(this.parent.owner)), SdkCore.getContext(this.parent.owner), empty, SdkCore.getDeviceIdConfig(this.parent.owner)));
        // True only when the parent is flagged, since the non-flagged branch yields '.' itself.
        if ((this.parent.flagged ? 94 : '.') != '.') {
            description = (name + 99) % 128;
            SdkCore.getSegmentStore(this.parent.owner).flush();
        }
    }
}
