/*
 * Static bridge functions give a scripted layer access to SDK state: AppConfig values, the current
 * activity, the last touch point, fields of a BridgeContext's request and placement, and new
 * payload objects. Methods that take a List<Object> read positional arguments through getArg.
 * registerCallback passes work to the context's submit method, and sendEvent forwards events to
 * the feature controller. Every public method advances the shared static counters cursor and
 * indexA modulo 128. In many of them, the parity of that sum decides whether the value is returned
 * or an exception is thrown, so a call's outcome depends on the calls that ran before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BridgeFunctions extends ArgumentReader {

    /**
     * No parity branch here. With indexA at its initial value of 1, the first step sets cursor to
     * 86.
     */
    public static double getSampleRate() {
        cursor = (indexA + 85) % 128;
        double rate = AppConfig.getInstance().getSampleRate();
        cursor = (indexA + 91) % 128;
        return rate;
    }

    /**
     * Sets indexA to cursor+7 mod 128. The flag is returned only when that sum is odd. For
     * example, cursor 0 gives 7 and the flag is returned, while cursor 1 gives 8 and a
     * NullPointerException is thrown after AppConfig has still been queried.
     */
    public static boolean hasConsent() {
        int value = cursor + 7;
        indexA = value % 128;
        if (value % 2 != 0) {
            return AppConfig.getInstance().hasConsent();
        }
        AppConfig.getInstance().hasConsent();
        throw new NullPointerException();
    }

    public static String getSdkVersion() {
        indexA = (cursor + 93) % 128;
        String sdkVersion = IronSourceAdQuality.getSDKVersion();
        indexA = (cursor + 59) % 128;
        return sdkVersion;
    }

    /**
     * The flag is returned only when cursor+73 is odd, which means when cursor is even.
     */
    public static boolean isTestMode() {
        int value = cursor + 73;
        indexA = value % 128;
        boolean testMode = AppConfig.getInstance().isTestMode();
        if (value % 2 == 0) {
            throw new NullPointerException();
        }
        return testMode;
    }

    /**
     * Returns the last touch time only when indexA+3 is even. getLastTouch makes its own check on
     * cursor+53 first and may throw before this point.
     */
    public static long getTimestamp() {
        int value = indexA + 3;
        cursor = value % 128;
        if (value % 2 == 0) {
            long time = getLastTouch().getTime();
            indexA = (cursor + 47) % 128;
            return time;
        }
        getLastTouch().getTime();
        throw new NullPointerException();
    }

    public static long getTime() {
        indexA = (cursor + 51) % 128;
        long time = SdkUtils.currentTimeMillis();
        cursor = (indexA + 21) % 128;
        return time;
    }

    public static JSONObject getDeviceInfo() {
        int value = cursor + 17;
        indexA = value % 128;
        if (value % 2 != 0) {
            return AppConfig.getInstance().getDeviceInfo();
        }
        AppConfig.getInstance().getDeviceInfo();
        throw new ArithmeticException("divide by zero");
    }

    /**
     * The activity is returned only when indexA+1 is even, which means when indexA is odd, as it
     * is at start.
     */
    public static Activity getCurrentActivity() {
        int value = indexA + 1;
        cursor = value % 128;
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (value % 2 != 0) {
            throw new NullPointerException();
        }
        return activity;
    }

    /**
     * Two checks in a row: indexA+33 must be even, then the updated cursor+31 must be odd, before
     * the Context is returned.
     */
    public static Object getContext(BridgeContext ctx) {
        int value = indexA + 33;
        cursor = value % 128;
        Context context = ctx.getContext();
        if (value % 2 != 0) {
            throw new NullPointerException();
        }
        int next = cursor + 31;
        indexA = next % 128;
        if (next % 2 != 0) {
            return context;
        }
        throw new NullPointerException();
    }

    public static String getName2(BridgeContext ctx) {
        int value = cursor + 115;
        indexA = value % 128;
        String name = ctx.getRequest().getName();
        if (value % 2 != 0) {
            return name;
        }
        throw new ArithmeticException("divide by zero");
    }

    public static String getId(BridgeContext ctx) {
        int value = indexA + 23;
        cursor = value % 128;
        String id = ctx.getRequest().getId();
        if (value % 2 != 0) {
            throw new NullPointerException();
        }
        return id;
    }

    public static Object getDataObject(BridgeContext ctx) {
        int value = cursor + 49;
        indexA = value % 128;
        AdRequest request = ctx.getRequest();
        if (value % 2 == 0) {
            throw new NullPointerException();
        }
        return request;
    }

    public static String getPlacementId(BridgeContext ctx) {
        indexA = (cursor + 45) % 128;
        String id = ctx.getPlacement().getId();
        cursor = (indexA + 37) % 128;
        return id;
    }

    /**
     * indexA does not change between the two checks. Both indexA+93 and indexA+45 are even exactly
     * when indexA is odd. For example, indexA 1 gives 94 and 46, so the format is returned.
     */
    public static String getAdFormat(BridgeContext ctx) {
        int value = indexA + 93;
        cursor = value % 128;
        String format = ctx.getRequest().getFormat();
        if (value % 2 == 0) {
            int next = indexA + 45;
            cursor = next % 128;
            if (next % 2 == 0) {
                return format;
            }
            throw new NullPointerException();
        }
        throw new ArithmeticException("divide by zero");
    }

    public static String getTitle(BridgeContext ctx) {
        indexA = (cursor + 89) % 128;
        String title = ctx.getRequest().getTitle();
        indexA = (cursor + 49) % 128;
        return title;
    }

    /**
     * cursor takes the parity of indexA+61. When that sum is even, cursor+81 is odd, so the JSON
     * is returned exactly when indexA is odd. For example, indexA 1 gives cursor 62 and next 143.
     */
    public static JSONObject getJson(BridgeContext ctx) {
        int value = indexA + 61;
        cursor = value % 128;
        JSONObject json = ctx.getJsonData();
        if (value % 2 == 0) {
            int next = cursor + 81;
            indexA = next % 128;
            if (next % 2 != 0) {
                return json;
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    public static DataSet naItem() {
        DataSet dataSet = new DataSet();
        cursor = (indexA + 77) % 128;
        return dataSet;
    }

    public static EventPayload newResponse() {
        EventPayload payload = new EventPayload();
        int value = indexA + 23;
        cursor = value % 128;
        if (value % 2 == 0) {
            return payload;
        }
        throw new ArithmeticException("divide by zero");
    }

    public static BridgeMessage newResult() {
        BridgeMessage message = new BridgeMessage();
        int value = cursor + 31;
        indexA = value % 128;
        if (value % 2 != 0) {
            return message;
        }
        throw new ArithmeticException("divide by zero");
    }

    public static CommandHandler newRequest() {
        CommandHandler handler = new CommandHandler();
        int value = cursor + 27;
        indexA = value % 128;
        if (value % 2 != 0) {
            return handler;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Combines the last touch's x, y, wall-clock time and elapsed realtime into one report. The
     * report is returned only when indexA+11 is even.
     */
    public static JSONObject buildInfoJson() {
        cursor = (indexA + 109) % 128;
        TouchPoint t = getLastTouch();
        JSONObject report = JsonUtils.buildReport(t.getX(), t.getY(), t.getTime(), t.getElapsedRealtime());
        int value = indexA + 11;
        cursor = value % 128;
        if (value % 2 == 0) {
            return report;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Both branches read the same arguments: args[0] as the key string and args[1] as the
     * JSONObject. These are stored in ctx, and the method returns null.
     */
    public static Object storeData(BridgeContext ctx, List<Object> a) {
        int value = cursor + 83;
        indexA = value % 128;
        String key; JSONObject data;
        if (value % 2 != 0) { key = getArg(a, 0, String.class);      data = getArg(a, 1, JSONObject.class); }
        else                { key = getArg(a, 0, String.class);      data = getArg(a, 1, JSONObject.class); }
        ctx.putData(key, data);
        return null;
    }

    /**
     * Maps the integer in args[0] to an ISAdQualityAdType constant and returns that constant's
     * name in lower case.
     */
    public static String getAdTypeName(List<Object> a) {
        cursor = (indexA + 93) % 128;
        return ISAdQualityAdType.fromInt(getArg(a, 0, Integer.class).intValue()).name().toLowerCase();
    }

    /**
     * Logs the string in args[0] at info level, using a tag built by decodeString. Returns null
     * only when cursor+125 is odd.
     */
    public static Object logMessage(List<Object> a) {
        indexA = (cursor + 3) % 128;
        Logger.info(decodeString("\0\0\0\0", Color.alpha(0),
                "",
                (char) View.combineMeasuredStates(0, 0), "").intern(),
                getArg(a, 0, String.class));
        int value = cursor + 125;
        indexA = value % 128;
        if (value % 2 != 0) {
            return null;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Reads the most recent touch from TouchTracker, but only when cursor+53 is odd.
     */
    private static TouchPoint getLastTouch() {
        int value = cursor + 53;
        indexA = value % 128;
        if (value % 2 != 0) {
            return TouchTracker.getInstance().getLastTouch();
        }
        TouchTracker.getInstance().getLastTouch();
        throw new NullPointerException();
    }

    /**
     * args[0] is the callback function. When it is non-null, a Runnable is submitted to ctx, and
     * that Runnable later evaluates the function with env, ctx and an empty argument list. When it
     * is null, nothing is scheduled. Returns null when indexA+117 is even.
     */
    public final Object registerCallback(final BridgeContext ctx, List<Object> args, final RequestContext env) {
        indexA = (cursor + 105) % 128;
        final FunctionNode fn = getArg(args, 0, FunctionNode.class);
        if (fn != null) ctx.submit(new Runnable() {
            @Override
            public void run() {
                fn.evaluate(env, ctx, new ArrayList<Object>());
            }
        });
        int value = indexA + 117;
        cursor = value % 128;
        if (value % 2 == 0) {
            return null;
        }
        throw new NullPointerException();
    }

    /**
     * Forwards the event id in args[0] and the list in args[1] to the controller from
     * FeatureFlags. If there is no controller, the event is dropped. Returns null when indexA+69
     * is even.
     */
    public final Object sendEvent(List<Object> a) {
        String eventId    = getArg(a, 0, String.class);
        List<Object> data = getListArg(a, 1);
        AdQualityController ctrl = FeatureFlags.getInstance().getController();
        if (ctrl != null) {
            ctrl.handleEvent(eventId, data);
            indexA = (cursor + 67) % 128;
        }
        int value = indexA + 69;
        cursor = value % 128;
        if (value % 2 == 0) {
            return null;
        }
        throw new NullPointerException();
    }

    /**
     * seed, mask and xorKey are XORed into every output char of decodeString.
     */
    private static long seed;
    private static int mask;
    /**
     * indexA starts at 1 and cursor at 0. Every public method steps these two shared counters
     * modulo 128.
     */
    private static int indexA = 1;
    private static int cursor;
    private static char xorKey = '\uc490';

    // Decodes an obfuscated string literal.
    private static String decodeString(String s, int i, String s2, char c, String prefix) {
        char[] sourceChars = s2 != null ? s2.toCharArray() : null;
        char[] keyData = prefix != null ? prefix.toCharArray() : null;
        char[] encodedData = s != null ? s.toCharArray() : null;
        // The lock covers KeyState's shared index and charValue, which the loop below uses as its
        // working variables.
        synchronized (KeyState.lock) {
            char[] keyState = (char[]) keyData.clone();
            char[] valueState = (char[]) encodedData.clone();
            try {
                // Before the loop, c is XORed into key slot 0 and i is added to value slot 2.
                keyState[0] = (char) (c ^ keyState[0]);
                valueState[2] = (char) (valueState[2] + i);
            } catch (Throwable throwable) {
                throw new IllegalMonitorStateException();
            }
            // The output has the same length as s2, with one char produced per source char.
            int index2 = sourceChars.length;
            char[] output = new char[index2];
            KeyState.index = 0;
            while (KeyState.index < index2) {
                int nextIndex = (KeyState.index + 2) % 4;
                // Each step multiplies a key char by 32718 and adds a value char. The remainder
                // mod 65535 becomes the new key char, and the quotient is written back as the next
                // carry value.
                int temp = (keyState[(KeyState.index) % 4] * 32718 + valueState[nextIndex]) % 65535;
                KeyState.charValue = (char) temp;
                valueState[(KeyState.index + 3) % 4] = (char) ((keyState[(KeyState.index + 3)
                        % 4] * 32718 + valueState[nextIndex]) / 65535);
                keyState[(KeyState.index + 3) % 4] = KeyState.charValue;
                // The new key char is XORed with the source char and with seed, mask and xorKey to
                // give the output char.
                output[KeyState.index] = (char) (sourceChars[KeyState.index] ^ keyState[(KeyState.index
                        + 3) % 4] ^ seed ^ mask ^ xorKey);
                KeyState.index++;
            }
            return new String(output);
        }
    }
}
