/*
 * Builds a JSON object describing the device and the current SDK session. collectDeviceInfo starts
 * from a copy of the caller's payload, or from an empty object. It always writes the device ID
 * from the DeviceIdConfig and writes the label only when it is non-empty. Only when
 * includeExtraInfo is set does it add many more fields taken from the provider, Build, the clock,
 * PackageHelper and ExtraInfoCollector. Every key is produced at run time by decodeString or
 * decodeBlocks, two static decoders that each hold their own shared lock while running. The
 * flowSeed and flowState statics are rewritten on each call but never feed into the returned data.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    private Context context;
    /**
     * Supplies the device ID, label, session and flag values read by collectDeviceInfo, and
     * getDataProvider hands this same instance back.
     */
    private DeviceIdConfig dataProvider;

    public DeviceInfoCollector(Context context, DeviceIdConfig idProvider) {
        this.context = context;
        this.dataProvider = idProvider;
        // The ContextSetup instance is built only for whatever its constructor does and is not
        // kept.
        new ContextSetup(context);
    }

    /**
     * Returns the stored provider unchanged; the two writes around the read touch only the static
     * counters.
     */
    public final DeviceIdConfig getDataProvider() {
        int state = flowState;
        flowSeed = (state + 81) % 128;
        DeviceIdConfig provider = dataProvider;
        flowSeed = (state + 13) % 128;
        return provider;
    }

    /**
     * includeDebugData is written only inside the extra block, so it has no effect when
     * includeExtraInfo is false; includeVpnDetection is passed only to addNetworkInfo. Any put can
     * throw JSONException, which propagates to the caller.
     */
    public JSONObject collectDeviceInfo(JSONObject payload, boolean includeDebugData, boolean includeExtraInfo, boolean includeVpnDetection) throws JSONException {
        flowState = (flowSeed + 39) % 128;

        JSONObject result = payload != null ? payload : new JSONObject();
        // Every later field is put into the object returned by JsonUtils.copy, not into the
        // payload reference itself.
        result = JsonUtils.copy(result);

        long threadTime = SystemClock.currentThreadTimeMillis();
        // The device ID is written with no null check; JSONObject.put with a null value removes
        // the key instead of storing null.
        result.put(decodeString(true, 5 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), "", 6 - (KeyEvent.getMaxKeyCode() >> 16), 267 - TextUtils.indexOf("", "", 0, 0)).intern(), dataProvider.getDeviceId());

        String label = dataProvider.getLabel();
        // TextUtils.isEmpty treats both null and "" as empty, so neither case writes a label key.
        if (!TextUtils.isEmpty(label)) {
            result.put(decodeString(false, 4 - TextUtils.getCapsMode("", 0, 0), "", (ViewConfiguration.getLongPressTimeout() >> 16) + 4, 272 - KeyEvent.getDeadChar(0, 0)).intern(), label);
        }

        if (includeExtraInfo) {
            flowState = (flowSeed + 51) % 128;
            result.put(decodeBlocks(new int[]{}, 5 - Color.argb(0, 0, 0, 0)).intern(), dataProvider.isVerbose());
            result.put(decodeString(true, (ViewConfiguration.getJumpTapTimeout() >> 16) + 2, "", android.os.Process.getGidForName("") + 4, 270 - ImageFormat.getBitsPerPixel(0)).intern(), dataProvider.getDeviceIdType());
            result.put(decodeBlocks(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 3).intern(), dataProvider.getSessionId());
            result.put(decodeString(true, Color.argb(0, 0, 0, 0) + 2, "", 2 - View.MeasureSpec.makeMeasureSpec(0, 0), (ViewConfiguration.getTapTimeout() >> 16) + 272).intern(), dataProvider.isEnabled());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The raw offset in milliseconds is divided by 3600000.0 to give hours as a double, so
            // UTC+5:30 gives 19800000 / 3600000.0 = 5.5. getRawOffset ignores daylight saving.
            result.put(decodeString(false, 2 - (ViewConfiguration.getJumpTapTimeout() >> 16), "", Color.rgb(0, 0, 0) + 16777218, 284 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), Calendar.getInstance().getTimeZone().getRawOffset() / 3600000.00D);
            result.put(decodeString(false, 2 - TextUtils.indexOf("", ""), "", 5 - ExpandableListView.getPackedPositionGroup(0L), 269 - View.resolveSize(0, 0)).intern(), IronSourceAdQuality.getSDKVersion());
            result.put(decodeString(false, 1 - (ViewConfiguration.getTapTimeout() >> 16), "", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 279 - TextUtils.lastIndexOf("", '0', 0)).intern(), PackageHelper.findClassName());
            result.put(decodeBlocks(new int[]{}, Color.alpha(0) + 5).intern(), Build.MODEL);
            result.put(decodeBlocks(new int[]{}, 11 - TextUtils.indexOf("", '0', 0)).intern(), Build.MANUFACTURER);

            // Both the key and the value of this entry come from decodeBlocks, so the stored value
            // is a decoded string rather than a provider value.
            String platformKey = decodeBlocks(new int[]{}, 8 - TextUtils.indexOf("", "")).intern();
            result.put(platformKey, decodeBlocks(new int[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7).intern());

            long elapsed = SystemClock.elapsedRealtime();
            result.put(decodeString(false, 2 - (ViewConfiguration.getTouchSlop() >> 8), "", TextUtils.indexOf("", '0') + 4, (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 277).intern(), ExtraInfoCollector.getRuntimeInfo());
            result.put(decodeBlocks(new int[]{}, 2 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), ExtraInfoCollector.getStorageInfo(context));

            // These helpers write their fields straight into result rather than returning values,
            // so they must run after result exists and before it is returned.
            PackageHelper.putPackageInfo(context, result);

            ExtraInfoCollector.addPermissionInfo(context, result);
            ExtraInfoCollector.addNetworkInfo(context, result, includeVpnDetection);
            ExtraInfoCollector.addSystemInfo(result);
            ExtraInfoCollector.addAppInfo(result);
            long threadTimeAfter = SystemClock.currentThreadTimeMillis();
            result.put(decodeString(false, -android.os.Process.getGidForName(""), "", (byte) KeyEvent.getModifierMetaStateMask() + 5, 276 - (threadTimeAfter < -1L ? -1 : threadTimeAfter == -1L ? 0 : 1)).intern(), includeDebugData);
            ExtraInfoCollector.addDisplayInfo(context, result);
            ExtraInfoCollector.addSensorInfo(context, result);
            ExtraInfoCollector.addMiscInfo(result);
        }

        flowState = (flowSeed + 93) % 128;
        return result;
    }

    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Subtracted from every shifted char in decodeString.
     */
    private static int charOffset = 164;

    // Decodes an obfuscated string: shifts every char, rotates the result and optionally reverses it.
    private static String decodeString(boolean reverse, int rotation, String source, int length, int delta) {
        // Only the first length chars of source are read, so source must hold at least length
        // chars.
        char[] input = (char[]) (source != null ? source.toCharArray() : source);
        // position, current and shift live in static fields of CharCipherState, so every decode
        // must hold this lock to keep concurrent calls from overwriting each other's progress.
        synchronized (CharCipherState.lock) {
            char[] output = new char[length];
            CharCipherState.position = 0;
            char[] copy;

            while (CharCipherState.position < length) {
                CharCipherState.current = input[CharCipherState.position];
                // Each output char is input + delta - charOffset; for an input of 100 with a delta
                // of 270, the result is 100 + 270 - 164 = 206.
                output[CharCipherState.position] = (char) (CharCipherState.current + delta);
                output[CharCipherState.position] -= charOffset;
                ++CharCipherState.position;
            }

            // Rotates left by rotation, moving the chars from index shift onward to the front and
            // the first shift chars to the end. With length 5 and shift 2, "abcde" becomes
            // "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                CharCipherState.shift = rotation;
                copy = new char[output.length];
                System.arraycopy(output, 0, copy, 0, output.length);
                System.arraycopy(copy, 0, output, length - CharCipherState.shift, CharCipherState.shift);
                System.arraycopy(copy, CharCipherState.shift, output, 0, length - CharCipherState.shift);
            }

            // Reversal is applied after rotation, so the two steps do not commute.
            if (reverse) {
                copy = new char[output.length];
                CharCipherState.position = 0;

                while (true) {
                    if (CharCipherState.position >= copy.length) {
                        output = copy;
                        break;
                    }

                    copy[CharCipherState.position] = output[output.length - CharCipherState.position - 1];
                    ++CharCipherState.position;
                }
            }

            String decoded = new String(output);
            return decoded;
        }
    }

    /**
     * The key is cloned on each call, so any changes made by expandKey affect only the copy and
     * never this array.
     */
    private static int[] blockKey = {};

    // Decodes an obfuscated string stored as pairs of 32-bit blocks run through a 16-round Feistel cipher.
    private static String decodeBlocks(int[] blocks, int length) {
        synchronized (BlockCipher.lock) {
            char[] halves = new char[4];
            // Each int yields two chars, and the ints are consumed in pairs, so each pair produces
            // four output chars.
            char[] output = new char[blocks.length << 1];
            int[] key = blockKey.clone();
            BlockCipher.index = 0;

            while (BlockCipher.index < blocks.length) {
                // Each int is split into its high and low 16-bit halves, and the halves are
                // rejoined into the left and right words.
                halves[0] = (char) (blocks[BlockCipher.index] >> 16);
                halves[1] = (char) blocks[BlockCipher.index];
                halves[2] = (char) (blocks[BlockCipher.index + 1] >> 16);
                halves[3] = (char) blocks[BlockCipher.index + 1];
                BlockCipher.left = (halves[0] << 16) + halves[1];
                BlockCipher.right = (halves[2] << 16) + halves[3];
                BlockCipher.expandKey(key);

                int swap;
                // Each round XORs left with a round key, mixes feistel(left) into right, then
                // swaps the two words.
                for (int round = 0; round < 16; ++round) {
                    BlockCipher.left ^= key[round];
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left) ^ BlockCipher.right;
                    swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }

                // The final swap undoes the last round's swap before whitening with key[16] and
                // key[17], so key needs at least 18 entries.
                swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= key[16];
                BlockCipher.left ^= key[17];
                // The unsigned shift >>> extracts the top 16 bits without sign extension.
                halves[0] = (char) (BlockCipher.left >>> 16);
                halves[1] = (char) BlockCipher.left;
                halves[2] = (char) (BlockCipher.right >>> 16);
                halves[3] = (char) BlockCipher.right;
                // expandKey runs again after each pair on the same key copy, so the key used by a
                // pair depends on how many pairs came before it.
                BlockCipher.expandKey(key);
                output[BlockCipher.index << 1] = halves[0];
                output[(BlockCipher.index << 1) + 1] = halves[1];
                output[(BlockCipher.index << 1) + 2] = halves[2];
                output[(BlockCipher.index << 1) + 3] = halves[3];
                BlockCipher.index += 2;
            }

            // length trims the decoded chars and must not exceed the output array's length.
            String decoded = new String(output, 0, length);
            return decoded;
        }
    }
}
