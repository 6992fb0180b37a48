/*
 * Queues event building onto a dedicated handler thread and fills each event object with timing,
 * identity and counter fields. The constructor starts a HandlerThread. sendEvent and
 * sendArrayEvent post AsyncEventSender$2 and $5 tasks to that thread, and the tasks call back into
 * collectDeviceInfo. collectDeviceInfo extends the parent's result with wall-clock and elapsed
 * times, the client id, the mode, a slot value, an optional enabled flag and, on request, the last
 * touch report. The static sequence and lastSequence pair is rolling mod-128 state that nearly
 * every method updates. The static counter helpers let nested tasks read and bump pendingCount and
 * maxCount.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AsyncEventSender extends DeviceInfoCollector {
    /**
     * Bumped by countPending. computeSlot reports it when it is nonzero.
     */
    int pendingCount;
    /**
     * Starts at 1 and is post-incremented by nextEventNumber, so the first number handed out is 1.
     */
    int maxCount;
    private int mode;
    private Handler handler;
    private String clientId;
    /**
     * Shared across all instances, and kept within 0..127 by the % 128 in every update.
     */
    static int sequence = 1;
    static int lastSequence = 0;
    private static char[] decodeTable = {};
    private static long decodeKey = 263130868494075632L;
    /**
     * decodeText checks useBytesFlag first and then useValueBytes, falling back to the int array
     * when both are false.
     */
    private static boolean useValueBytes = true;
    private static boolean useBytesFlag = true;
    private static int decodeOffset = 235;
    private static char[] decodeChars = {};

    AsyncEventSender(Context context, DeviceIdConfig deviceIdConfig, int mode, String clientId) {
        super(context, deviceIdConfig);
        this.mode = mode;
        this.pendingCount = 0;
        this.maxCount = 1;
        this.clientId = clientId;
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        HandlerThread handlerThread = new HandlerThread(decodeString((char)(ViewConfiguration.getDoubleTapTimeout() >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 23, View.getDefaultSize(0, 0)).intern());
        handlerThread.start();
        // Every task posted through this handler runs in post order on the single handler thread.
        this.handler = new Handler(handlerThread.getLooper());
    }

    // Updates the rolling counters and returns the slot value reported with the event.
    private int computeSlot() {
        // Example with sequence 1 and pendingCount 3: step is 90, then 151 after adding 61.
        // Sequence becomes 23, and since 151 is odd the method returns 3. With a zero count, it
        // returns the parity of the second step only when that step plus 95 is even, and throws
        // ArithmeticException otherwise.
        int step = (sequence + 89) % 128;
        lastSequence = step;
        int count = pendingCount;
        if (count == 0) {
            step += 89;
            int next = step % 128;
            sequence = next;
            int parity = step % 2 == 0 ? 0 : 1;
            next += 95;
            lastSequence = next % 128;
            if (next % 2 == 0) {
                return parity;
            }
            throw new ArithmeticException("divide by zero");
        }
        step += 61;
        sequence = step % 128;
        if (step % 2 != 0) {
            return count;
        }
        // Reached when the nonzero-count step is even. collectDeviceInfo does not catch this
        // exception.
        throw new NullPointerException();
    }

    static int countPending(AsyncEventSender sender) {
        int base = lastSequence;
        sequence = (base + 3) % 128;
        // Returns the count from before the bump, for example 0 on the first call.
        int previous = sender.pendingCount++;
        sequence = (base + 37) % 128;
        return previous;
    }

    static int getMaxCount(AsyncEventSender sender) {
        // Returns maxCount when sequence plus 83 is even. For example, sequence 1 gives 84, so the
        // value is returned. Otherwise it throws, and lastSequence is updated in both cases.
        int step = sequence + 83;
        lastSequence = step % 128;
        boolean even = step % 2 == 0;
        int value = sender.maxCount;
        if (even) {
            return value;
        }
        throw new ArithmeticException("divide by zero");
    }

    static int nextEventNumber(AsyncEventSender sender) {
        // Example: sequence 1 gives base 12 and step 109, which is odd, so the prior maxCount is
        // returned. When the step is even, the increment has already happened before the throw.
        int base = lastSequence = (sequence + 11) % 128;
        int previous = sender.maxCount++;
        int step = base + 97;
        sequence = step % 128;
        if (step % 2 != 0) {
            return previous;
        }
        throw new NullPointerException();
    }

    private void putDeviceInfo(JSONObject event) {
        synchronized (this) {
            lastSequence = (sequence + 77) % 128;
            // Builds a report from the last recorded touch's coordinates, time and elapsed
            // realtime.
            TouchPoint touchInfo = TouchTracker.getInstance().getLastTouch();
            JSONObject report = JsonUtils.buildReport(touchInfo.getX(), touchInfo.getY(), touchInfo.getTime(), touchInfo.getElapsedRealtime());
            try {
                event.put(decodeString((char)((ViewConfiguration.getScrollDefaultDelay() >> 16) + 54215), 9 - Color.red(0), 40 - ExpandableListView.getPackedPositionType(0L)).intern(), report);
            } catch (JSONException e) {
                char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                Logger.logThrowable(decodeString(key, 23 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1).intern(), decodeText(127 + Color.green(0), null, null, "").intern(), e);
                // On failure the event keeps no touch report, and the trailing counter update is
                // skipped.
                return;
            }
            lastSequence = (sequence + 23) % 128;
        }
    }

    // Decodes a string from the static table, xoring each char with the index-based key.
    private static String decodeString(char key, int length, int offset) {
        String result;
        // DecodeState.index is shared static state, so the lock keeps concurrent decodes from
        // corrupting it.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Output char i is decodeTable[offset+i] XOR (i*decodeKey) XOR key, truncated to
                // 16 bits. offset plus length must stay within the table.
                chars[DecodeState.index] = (char) (int) (decodeTable[DecodeState.index + offset] ^ DecodeState.index * decodeKey ^ key);
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    // Decodes a string by reverse lookup into the static char table.
    private static String decodeText(int shift, String text, int[] values, String encoded) {
        try {
            // ISO-8859-1 maps each char to exactly one byte. Any exception here or below is
            // rethrown unchecked via sneakyThrow.
            byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            char[] textChars = text != null ? text.toCharArray() : null;
            String result;
            synchronized (ByteStringDecoder.lock) {
                char[] table = decodeChars;
                int offset = decodeOffset;
                // The selected input must be non-null. Every branch reads its input back to front,
                // so output position i uses input element length-1-i.
                if (useBytesFlag) {
                    char[] chars = new char[ByteStringDecoder.length = bytes.length];
                    ByteStringDecoder.index = 0;
                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        // Java bytes are signed, so the table index is a value in -128..127 plus
                        // shift, minus offset after lookup.
                        chars[ByteStringDecoder.index] = (char) (table[bytes[(ByteStringDecoder.length - 1) - ByteStringDecoder.index] + shift] - offset);
                        ByteStringDecoder.index++;
                    }
                    return new String(chars);
                }
                if (useValueBytes) {
                    char[] chars = new char[ByteStringDecoder.length = textChars.length];
                    ByteStringDecoder.index = 0;
                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        chars[ByteStringDecoder.index] = (char) (table[textChars[(ByteStringDecoder.length - 1) - ByteStringDecoder.index] - shift] - offset);
                        ByteStringDecoder.index++;
                    }
                    return new String(chars);
                }
                char[] chars = new char[ByteStringDecoder.length = values.length];
                ByteStringDecoder.index = 0;
                while (ByteStringDecoder.index < ByteStringDecoder.length) {
                    chars[ByteStringDecoder.index] = (char) (table[values[(ByteStringDecoder.length - 1) - ByteStringDecoder.index] - shift] - offset);
                    ByteStringDecoder.index++;
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final JSONObject collectDeviceInfo(JSONObject data, boolean flag, boolean includeDeviceInfo, boolean extraFlag) throws JSONException {
        long currentTimeMillis;
        long elapsed;
        // Both clocks are read under the sender's lock before the parent builds the base object,
        // so they reflect the time of the call.
        synchronized (this) {
            currentTimeMillis = SdkUtils.currentTimeMillis();
            elapsed = SdkUtils.elapsedRealtime();
        }
        JSONObject collectDeviceInfo = super.collectDeviceInfo(data, flag, includeDeviceInfo, extraFlag);
        try {
            // A nonzero time left by the parent under EventKeys.timeKey is removed. The actual
            // current and elapsed times are then kept under their own keys, and the stored time
            // becomes the reported one.
            long optLong = collectDeviceInfo.optLong(EventKeys.timeKey);
            collectDeviceInfo.remove(EventKeys.timeKey);
            if (optLong != 0) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                collectDeviceInfo.put(decodeString((char)((globalActionKeyTimeout < 0 ? -1 : globalActionKeyTimeout == 0 ? 0 : 1) + 54226), 3 - TextUtils.getCapsMode("", 0, 0), 23 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), currentTimeMillis);
                collectDeviceInfo.put(decodeString((char)(60397 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), TextUtils.indexOf("", '0', 0) + 4, (ViewConfiguration.getLongPressTimeout() >> 16) + 26).intern(), elapsed);
                // Elapsed is shifted by the same gap. For example, now 10000, stored 9000 and
                // elapsed 5000 report time 9000 and elapsed 5000-(10000-9000)=4000.
                long adjustedElapsed = elapsed - (currentTimeMillis - optLong);
                long reportedTime = optLong;
                elapsed = adjustedElapsed;
                currentTimeMillis = reportedTime;
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            collectDeviceInfo.put(decodeString((char)(1 - (uptimeMillis < 0 ? -1 : uptimeMillis == 0 ? 0 : 1)), -16777213 - Color.rgb(0, 0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 29).intern(), currentTimeMillis);
            collectDeviceInfo.put(decodeString((char)(android.os.Process.myPid() >> 22), 2 - (ViewConfiguration.getFadingEdgeLength() >> 16), 31 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), elapsed);
            long threadTimeMillis = SystemClock.currentThreadTimeMillis();
            // With a null clientId, JSONObject.put removes the key instead of storing a value.
            collectDeviceInfo.put(decodeText(128 - (threadTimeMillis < -1 ? -1 : threadTimeMillis == -1 ? 0 : 1), null, null, "").intern(), this.clientId);
            collectDeviceInfo.put(decodeString((char)(52947 + Color.blue(0)), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3, 34 - TextUtils.getCapsMode("", 0, 0)).intern(), this.mode);
            float complexToFloat = TypedValue.complexToFloat(0);
            // computeSlot also advances the shared counters, and its runtime exceptions escape
            // this method.
            collectDeviceInfo.put(decodeString((char)(complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3, 36 - TextUtils.indexOf("", '0', 0, 0)).intern(), computeSlot());
            if (AppConfig.getInstance().isEnabled()) {
                collectDeviceInfo.put(decodeText(126 - TextUtils.indexOf("", '0'), null, null, "").intern(), true);
            }
            // Only when the caller asks, the touch report is added. The batch task passes false.
            if (includeDeviceInfo) {
                putDeviceInfo(collectDeviceInfo);
            }
        } catch (JSONException e) {
            // A failed put is logged, and the partly filled object is still returned.
            Logger.logThrowable(decodeString((char) TextUtils.indexOf("", "", 0, 0), View.MeasureSpec.getSize(0) + 23, -1 - TextUtils.indexOf("", '0')).intern(), decodeText(127 + View.getDefaultSize(0, 0), null, null, "").intern(), e);
        }
        return collectDeviceInfo;
    }

    public final void sendEvent(String name, JSONObject payload, JSONObject extra, boolean flag, EventListener eventListener) {
        synchronized (this) {
            // Posting and the counter update happen under the sender's lock. The task later builds
            // the event on the handler thread.
            this.handler.post(new AsyncEventSender$2(this, name, payload, extra, flag, eventListener));
            sequence = (lastSequence + 43) % 128;
        }
    }

    public final void sendArrayEvent(JSONArray events, boolean flag, EventListener eventListener) {
        // Unlike sendEvent, this posts without holding the sender's lock.
        this.handler.post(new AsyncEventSender$5(this, flag, events, eventListener));
        sequence = (lastSequence + 79) % 128;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception, checked or not, propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Receives each finished event from the tasks posted by sendEvent and sendArrayEvent.
     */
    public interface EventListener {
        void onEventGenerated(JSONObject event);
    }
}
