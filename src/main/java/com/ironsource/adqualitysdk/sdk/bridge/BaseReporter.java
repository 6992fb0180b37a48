/*
 * Records lifecycle events (start, stop, resume, failure, finish) for a generic context K and key
 * T. Each record method enriches the JSON payload through addCommonFields, logs it under a decoded
 * event name via logEvent, then forwards the same payload to the EventRecorder chosen by
 * resolveDelegate. Subclasses supply getIdentifier and may add fields through the two hook methods
 * before the identifier and context are filled in. Two private static decoders rebuild log tags
 * and event names from encoded input, each under its own lock. The static counter and cursor ints
 * are rewritten modulo 128 on most calls and are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReporter<K, T> implements EventRecorder<K, T> {
    /**
     * Per-instance fallback recorder, used whenever no delegate has been set or it was set to
     * null.
     */
    private EventRecorder<K, T> defaultDelegate = new DefaultDelegate();
    /**
     * Null until setDelegate is called; it is read on each record call through resolveDelegate, so
     * a replacement takes effect from the next event on.
     */
    private EventRecorder<K, T> delegate;

    /**
     * Round-key table for decodeString; only a clone is passed to transformKeys, so whatever that
     * does to the array stays out of this shared table.
     */
    private static int[] keys = new int[]{};

    /**
     * Subtracted from every char in shiftChars after the caller's shift is added, so the net
     * offset per char is shift minus 189.
     */
    private static int xorKey = 189;

      // Decodes an obfuscated string: offsets each char, rotates the result and optionally reverses it.
      private static String shiftChars(int shift, String originalString, boolean reverse, int shiftKey, int totalLength) {
        char[] orgCharArray = originalString != null ? originalString.toCharArray() : null;
        // The loop index and current char live in static fields of CharCipherState, so this lock
        // keeps concurrent callers from overwriting each other's progress.
        synchronized (CharCipherState.lock) {
              char[] encryptedChars = new char[totalLength];

              // Only the first totalLength chars are read, so totalLength must not exceed the
              // string's length; each output char is input plus shift minus xorKey, e.g. 'A' (65)
              // with shift 289 becomes 65 + 289 - 189 = 165.
              for (CharCipherState.index = 0; CharCipherState.index < totalLength; ++CharCipherState.index) {
                  CharCipherState.current = orgCharArray[CharCipherState.index];
                  encryptedChars[CharCipherState.index] = (char)(CharCipherState.current + shift);
                  encryptedChars[CharCipherState.index] = (char)(encryptedChars[CharCipherState.index] - xorKey);
              }

              // Rotates left by shiftKey: the first shiftKey chars move to the end, so "abcde"
              // with shiftKey 2 becomes "cdeab"; shiftKey must not exceed totalLength or arraycopy
              // throws.
              if (shiftKey > 0) {
                  CharCipherState.shift = shiftKey;
                  char[] tempArray = new char[totalLength];
                  System.arraycopy(encryptedChars, 0, tempArray, 0, totalLength);
                  // Shift the characters
                  System.arraycopy(tempArray, 0, encryptedChars, totalLength - CharCipherState.shift, CharCipherState.shift);
                  System.arraycopy(tempArray, CharCipherState.shift, encryptedChars, 0, totalLength - CharCipherState.shift);
              }

              // Reversal runs after the rotation, so the example above ends as "baedc".
              if (reverse) {
                  char[] reversedArray = new char[totalLength];
                  for (CharCipherState.index = 0; CharCipherState.index < totalLength; ++CharCipherState.index) {
                      reversedArray[CharCipherState.index] = encryptedChars[totalLength - CharCipherState.index - 1];
                  }
                  encryptedChars = reversedArray;
              }

              return new String(encryptedChars);
          }
      }

    private static int counter = 1;
    private static int cursor;

    // Decodes an obfuscated string with a 16-round Feistel cipher over pairs of ints.
    private static String decodeString(int[] encoded, int length) {
        String result;
        // Same reason as in the char decoder: index, left and right are static fields of
        // BlockCipherState shared by all callers.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so n ints give 2n chars, and the returned String
            // keeps only the first length of them.
            char[] decoded = new char[encoded.length << 1];
            int[] roundKeys = keys.clone();
            BlockCipherState.index = 0;
            // Reads ints two at a time, so encoded needs an even length; each pair forms one
            // 64-bit block split into 32-bit left and right halves.
            while (BlockCipherState.index < encoded.length) {
                block[0] = (char) (encoded[BlockCipherState.index] >> 16);
                block[1] = (char) encoded[BlockCipherState.index];
                block[2] = (char) (encoded[BlockCipherState.index + 1] >> 16);
                block[3] = (char) encoded[BlockCipherState.index + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                // transformKeys runs on roundKeys before and after every block, so the keys used
                // for a block depend on its position in the input.
                BlockCipherState.transformKeys(roundKeys);
                // Each of the 16 rounds XORs the left half with roundKeys[r], mixes it through
                // round into the right half, then swaps the halves; roundKeys therefore needs at
                // least 18 entries.
                for (int r = 0; r < 16; r++) {
                    BlockCipherState.right = BlockCipherState.round(BlockCipherState.left ^= roundKeys[r]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the last round's swap before the halves are XORed with roundKeys[16] and
                // roundKeys[17].
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ roundKeys[16];
                BlockCipherState.left ^= roundKeys[17];
                // Splits the halves back into four chars written at positions 2*index to
                // 2*index+3, e.g. the pair starting at index 2 fills chars 4 to 7.
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.transformKeys(roundKeys);
                decoded[BlockCipherState.index << 1] = block[0];
                decoded[(BlockCipherState.index << 1) + 1] = block[1];
                decoded[(BlockCipherState.index << 1) + 2] = block[2];
                decoded[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    /**
     * Mutates and returns the object it was given; the hooks run first, and both puts are guarded,
     * so a subclass that sets IDENTIFIER or CONTEXT itself keeps its own value.
     */
    private JSONObject addCommonFields(JSONObject data, K context, T key) {
counter = (cursor + 45) % 128;
        addDataParams(data, context, key);
        addParams(data, context, key);

        try {
            // IDENTIFIER comes from the subclass's getIdentifier(key), and only when the payload
            // has none yet.
            if (!data.has(EventKeys.IDENTIFIER)) {
                data.put(EventKeys.IDENTIFIER, getIdentifier(key));
            }
            // An existing CONTEXT ends enrichment early; otherwise the current EventContext value
            // is stored.
            if (data.has(EventKeys.CONTEXT)) {
                return data;
            }
int i = cursor + 103;
counter = i % 128;

            if (i % 2 != 0) {
                data.put(EventKeys.CONTEXT, EventContext.current());
                return data;
            }
            data.put(EventKeys.CONTEXT, EventContext.current());
            int length = ((Object[]) null).length;
            return data;
        } catch (JSONException e) {
            int shift = 289 - TextUtils.getCapsMode("", 0, 0);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            float distance = PointF.length(0.0F, 0.0F);
            String tag = shiftChars(shift, "", true,
                    13 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                    (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 14).intern();
            int offset = TextUtils.indexOf("", "");
            Logger.logThrowable(tag, decodeString(new int[]{}, offset + 25).intern(), e);
            return data;
        }
    }

    /**
     * The tag is decoded by shiftChars; the message is the runtime class name, a decoded separator
     * and the event name, logged together with the enriched payload.
     */
    private void logEvent(String event, JSONObject data) {
        int shift = 289 - View.combineMeasuredStates(0, 0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        String tag = shiftChars(shift, "", true,
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 12, Color.blue(0) + 14)
                .intern();
        StringBuilder builder = new StringBuilder().append(getClass().getName());
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        Logger.logMessageWithObject(tag,
                builder.append(decodeString(new int[]{}, (doubleTapTimeout >> 16) + 3).intern()).append(event)
                .toString(), data);
counter = (cursor + 59) % 128;

    }

    /**
     * Accepts null, in which case resolveDelegate falls back to defaultDelegate.
     */
    public final void setDelegate(EventRecorder<K, T> delegate) {
int i = cursor = (counter + 87) % 128;

        this.delegate = delegate;
counter = (i + 79) % 128;

    }

    /**
     * Every record method follows the same order: enrich via addCommonFields, log, then forward,
     * so the delegate receives the identifier and context fields as well.
     */
    @Override
    public final void recordStart(JSONObject data, K context, T key) {
int i = counter + 3;
cursor = i % 128;

        data = addCommonFields(data, context, key);
        String event;
        // The parity of counter + 3 chooses between two decode lengths for the event name.
        if (i % 2 != 0) {
            int deadChar = KeyEvent.getDeadChar(1, 1);
            event = decodeString(new int[]{}, deadChar * 106);
        } else {
            int deadChar = KeyEvent.getDeadChar(0, 0);
            event = decodeString(new int[]{}, deadChar + 14);
        }
        logEvent(event.intern(), data);
        this.resolveDelegate().recordStart(data, context, key);
cursor = (counter + 25) % 128;

    }

    /**
     * Supplies the IDENTIFIER value; addCommonFields calls it only when the payload lacks one.
     */
    protected abstract String getIdentifier(T key);

    // Hooks for subclasses to add their own fields to every recorded event.
    public void addDataParams(JSONObject data, K context, T key) {
    }

    /**
     * Runs after addDataParams, so it can read or overwrite whatever the first hook wrote.
     */
    public void addParams(JSONObject data, K context, T key) {
    }

    /**
     * Not final, unlike most record methods, so a subclass may replace the stop behaviour
     * entirely, including the enrichment and forwarding.
     */
    @Override
    public void recordStop(JSONObject data, K context, T key) {
int i = cursor + 49;
counter = i % 128;

        data = addCommonFields(data, context, key);
        String event;
        if (i % 2 != 0) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            event = decodeString(new int[]{}, 14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        } else {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            event = decodeString(new int[]{}, (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) + 109);
        }
        logEvent(event.intern(), data);
        resolveDelegate().recordStop(data, context, key);
    }

    /**
     * Returns the delegate set through setDelegate, or defaultDelegate when that is null, and
     * advances counter as a side effect.
     */
    private EventRecorder<K, T> resolveDelegate() {
int start = cursor;
int i = start + 35;
counter = i % 128;

        if (i % 2 != 0) {
            EventRecorder<K, T> current = this.delegate;
            if (current == null) {
                return defaultDelegate;
            }
start += 67;
counter = start % 128;

            if (start % 2 == 0) {
                int length = ((Object[]) null).length;
                return current;
            }
            return current;
        }
        throw new NullPointerException();
    }

    @Override
    public final void recordResume(JSONObject data, K context, T key) {
cursor = (counter + 53) % 128;

        data = addCommonFields(data, context, key);
        int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
        logEvent(decodeString(new int[]{}, 13 - (keyRepeatTimeout >> 16)).intern(),
                data);
        this.resolveDelegate().recordResume(data, context, key);
int i = cursor + 117;
counter = i % 128;

        if (i % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The reason argument is not written into the payload; it is passed unchanged to the delegate.
     */
    @Override
    public final void recordResume(JSONObject data, K context, Object reason, T key) {
int i = counter + 83;
cursor = i % 128;

        data = addCommonFields(data, context, key);
        String event;
        if (i % 2 != 0) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            event = decodeString(new int[]{},
                    116 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            event = decodeString(new int[]{},
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 9);
        }
        logEvent(event.intern(), data);
        resolveDelegate().recordResume(data, context, reason, key);
cursor = (counter + 19) % 128;

    }

    /**
     * The parity of counter + 89 chooses between two decode lengths for the failure event name.
     */
    @Override
    public final void recordFailure(JSONObject data, K context, T key) {
int i = counter + 89;
cursor = i % 128;

        data = addCommonFields(data, context, key);
        String event;
        if (i % 2 != 0) {
            int length = 54 / Gravity.getAbsoluteGravity(0, 1);
            event = decodeString(new int[]{}, length);
        } else {
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            event = decodeString(new int[]{}, absoluteGravity + 9);
        }
        logEvent(event.intern(), data);
        this.resolveDelegate().recordFailure(data, context, key);
    }

    /**
     * Unlike the three-argument overload, the event name here comes from shiftChars rather than
     * from decodeString.
     */
    @Override
    public final void recordFailure(JSONObject data, K context, Object reason, T key) {
counter = (cursor + 31) % 128;

        data = addCommonFields(data, context, key);
        int shift = Drawable.resolveOpacity(0, 0) + 278;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        logEvent(shiftChars(shift, "", true,
                        20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        18 - TextUtils.indexOf("", '0', 0, 0)).intern(),
                data);
        resolveDelegate().recordFailure(data, context, reason, key);
int i = cursor + 39;
counter = i % 128;

        if (i % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Overridable, like recordStop, so subclasses can change how a finish is recorded or
     * forwarded.
     */
    @Override
    public void recordFinish(JSONObject data, K context, T key) {
int i = cursor + 111;
counter = i % 128;

        data = addCommonFields(data, context, key);
        String event;
        if (i % 2 == 0) {
            int myTid = android.os.Process.myTid();
            event = decodeString(new int[]{}, 107 - myTid * 8);
        } else {
            int myTid = android.os.Process.myTid();
            event = decodeString(new int[]{}, 19 - (myTid >> 22));
        }
        logEvent(event.intern(), data);
        this.resolveDelegate().recordFinish(data, context, key);
    }

    /**
     * Logs a shiftChars-decoded event name, then hands the reason on to the delegate without
     * adding it to the payload.
     */
    @Override
    public final void recordFinish(JSONObject data, K context, Object reason, T key) {
counter = (cursor + 87) % 128;

        data = addCommonFields(data, context, key);
        logEvent(shiftChars(277 - ExpandableListView.getPackedPositionGroup(0L),
                        "", true, View.combineMeasuredStates(0, 0) + 9,
                        11 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),
                data);
        resolveDelegate().recordFinish(data, context, reason, key);
int i = counter + 45;
cursor = i % 128;

        if (i % 2 == 0) {
            return;
        }
        throw new ArithmeticException("");
    }
}
