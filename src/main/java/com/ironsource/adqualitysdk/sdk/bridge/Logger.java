/*
 * A static logging front end over android.util.Log. Every public method funnels into one of the
 * private workers (infoInternal, logInternal, logError, warnInternal, verboseIfEnabled), and each
 * worker follows the same rule. When FeatureFlags reports logging enabled, the message prints
 * under the caller's tag with no level check. Otherwise it prints only if the caller asked for a
 * level check and the configured ISAdQualityLogLevel admits that level. Tags get a decoded prefix
 * from resolveTag, and all methods share the two static counters, whose parity picks the branch
 * taken after each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/**
 * Holds only static members, so all callers share the counters and decoding tables.
 */
public final class Logger {

    // Counters that drive the opaque branches in the methods below.
    private static int sequenceTail = 1;
    /**
     * Both counters are rewritten as (other + constant) % 128, so they stay in 0..127. For
     * example, with sequenceHead 0, isEnabled sets sequenceTail to 115 and then sequenceHead to
     * (115 + 81) % 128 = 68.
     */
    private static int sequenceHead = 0;
    /**
     * decode reads this table downward from a computed position while byteTable is non-null.
     */
    private static byte[] byteTable = {-74, -53, -26, -63, 5, 11, -3, 11, -20, 36, -19, 35,
            33, -69, 2, -15, -3, 6, 28, -27, -1, -3, 41};
    /**
     * decode reads from this table only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Added to decode's charOffset argument to form the first decoded character.
     */
    private static int charKey = 1717383856;
    /**
     * Added to decode's lengthOffset, and also to a table entry when the length itself is read
     * from the table.
     */
    private static int offsetBase = 75;
    /**
     * Added to decode's index argument to locate table entries.
     */
    private static int keySalt = 752024531;

    /**
     * Reads the global logging switch from FeatureFlags. When it returns true, every worker prints
     * under the unfiltered tag and skips the level test.
     */
    private static boolean isEnabled() {
        sequenceTail = (sequenceHead + 115) % 128;
        boolean enabled = FeatureFlags.getInstance().isLoggingEnabled();
        sequenceHead = (sequenceTail + 81) % 128;
        if (sequenceHead % 2 == 0) {
            return enabled;
        }
        throw new NullPointerException();
    }

    /**
     * Passes checkLevel false, so the message appears only while isEnabled is true.
     */
    public static void logInfoOptional(String tag, String message) {
        sequenceHead = (sequenceTail + 19) % 128;
        infoInternal(tag, tag, message, false);
        sequenceTail = (sequenceHead + 43) % 128;
        if (sequenceTail % 2 != 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Checks against the ERROR level when the switch is off, and passes the throwable through to
     * Log.e.
     */
    public static void error(String tag, String message, Throwable throwable) {
        sequenceTail = (sequenceHead + 1) % 128;
        logError(tag, tag, message, throwable, true);
        sequenceHead = (sequenceTail + 57) % 128;
        if (sequenceHead % 2 == 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * The checkLevel flag comes from the parity of the freshly updated sequenceHead, so whether
     * the DEBUG level is consulted varies between calls.
     */
    public static void logMessageWithObject(String tag, String message, Object extra) {
        sequenceHead = (sequenceTail + 9) % 128;
        logInternal(tag, tag, message, extra, sequenceHead % 2 != 0);
    }

    /**
     * warnInternal has no level fallback, so warnings print only while isEnabled is true.
     */
    public static void warn(String tag, String message) {
        sequenceHead = (sequenceTail + 121) % 128;
        warnInternal(tag, message);
        sequenceHead = (sequenceTail + 115) % 128;
        if (sequenceHead % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Routes through logDebugObject with no extra, which always applies the DEBUG level check.
     */
    public static void debug(String tag, String message) {
        sequenceTail = (sequenceHead + 17) % 128;
        logDebugObject(tag, tag, message, null);
        sequenceTail = (sequenceHead + 11) % 128;
        if (!(sequenceTail % 2 == 0)) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the configured minimum level from FeatureFlags, which callers query via
     * shouldPrintLog.
     */
    private static ISAdQualityLogLevel getLogLevel() {
        ISAdQualityLogLevel logLevel;
        sequenceTail = (sequenceHead + 87) % 128;
        if (sequenceTail % 2 != 0) {
            logLevel = FeatureFlags.getInstance().getLogLevel();
        } else {
            logLevel = FeatureFlags.getInstance().getLogLevel();
            throw new NullPointerException();
        }
        sequenceTail = (sequenceHead + 33) % 128;
        return logLevel;
    }

    /**
     * Delegates to logMessageWithObject, so the level check depends on counter parity, as it does
     * there.
     */
    public static void debugPlain(String tag, String message) {
        sequenceTail = (sequenceHead + 11) % 128;
        logMessageWithObject(tag, message, (Object) null);
        sequenceHead = (sequenceTail + 7) % 128;
        if (sequenceHead % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Builds the Log tag by prepending a decoded prefix to the caller's tag.
     */
    private static String resolveTag(String tag) {
        StringBuilder sb = new StringBuilder();
        // The decode arguments are computed from platform calls at each invocation. intern() lets
        // repeated calls share one String instance.
        sb.append(decode(-1717383783 - (ViewConfiguration.getTapTimeout() >> 16), android.os.Process.getGidForName("") - 752024529, TextUtils.getOffsetBefore("", 0) - 76, ((short) TextUtils.indexOf("", "", 0)), ((byte) (android.os.Process.getGidForName("") + 1))).intern());
        sb.append(tag);
        String result = sb.toString();
        sequenceTail = (sequenceHead + 123) % 128;
        return result;
    }

    /**
     * Uses logDebugObject, so the DEBUG level is consulted when the switch is off.
     */
    public static void logWithObject(String tag, String message, Object extra) {
        sequenceTail = (sequenceHead + 43) % 128;
        boolean even = sequenceTail % 2 == 0;
        logDebugObject(tag, tag, message, extra);
        if (!even) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Has no checkLevel parameter, so VERBOSE is always level-tested when the switch is off.
     */
    private static void verboseIfEnabled(String tag, String filteredTag, String message) {
        if (isEnabled()) {
            sequenceTail = (sequenceHead + 31) % 128;
            Log.v(resolveTag(tag), message);
            return;
        }
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            sequenceHead = (sequenceTail + 105) % 128;
            Log.v(resolveTag(filteredTag), message);
        }
        sequenceTail = (sequenceHead + 83) % 128;
        if (!(sequenceTail % 2 == 0)) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Public entry that lets callers pass distinct tag and filteredTag. The filtered one is used
     * only on the level-checked path.
     */
    public static void logErrorMessage(String tag, String filteredTag, String message, boolean checkLevel) {
        sequenceTail = (sequenceHead + 63) % 128;
        boolean odd = sequenceTail % 2 != 0;
        logError(tag, filteredTag, message, null, checkLevel);
        if (!odd) {
            throw new NullPointerException();
        }
        sequenceHead = (sequenceTail + 43) % 128;
        if (sequenceHead % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The same tag is passed for both tag arguments.
     */
    public static void verbose(String tag, String message) {
        sequenceTail = (sequenceHead + 91) % 128;
        verboseIfEnabled(tag, tag, message);
        sequenceHead = (sequenceTail + 121) % 128;
    }

    /**
     * Prints only when isEnabled is true. The counter parity then decides whether Log.w is
     * followed by a throw.
     */
    private static void warnInternal(String tag, String message) {
        boolean enabled;
        sequenceHead = (sequenceTail + 21) % 128;
        if (isEnabled()) {
            enabled = true;
        } else {
            enabled = false;
        }
        if (enabled) {
            sequenceHead = (sequenceTail + 121) % 128;
            if (sequenceHead % 2 == 0) {
                Log.w(resolveTag(tag), message);
            } else {
                Log.w(resolveTag(tag), message);
                throw new NullPointerException();
            }
        }
    }

    /**
     * Ends in logError with checkLevel false, so the message prints only while the switch is on.
     */
    public static void logMessage(String tag, String message) {
        boolean even = true;
        sequenceHead = (sequenceTail + 113) % 128;
        if (sequenceHead % 2 != 0) {
            even = false;
        }
        logThrowable(tag, message, null);
        if (even) {
            sequenceHead = (sequenceTail + 57) % 128;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Fixes checkLevel to true, which is what makes debug and logWithObject honor the DEBUG level.
     */
    private static void logDebugObject(String tag, String filteredTag, String message, Object extra) {
        sequenceTail = (sequenceHead + 49) % 128;
        logInternal(tag, filteredTag, message, extra, true);
        sequenceTail = (sequenceHead + 99) % 128;
    }

    /**
     * Forwards a null throwable to the three-argument error.
     */
    public static void error(String tag, String message) {
        sequenceTail = (sequenceHead + 73) % 128;
        error(tag, message, null);
        sequenceHead = (sequenceTail + 91) % 128;
        if (sequenceHead % 2 == 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Skips the level check, so the message prints only while isEnabled is true.
     */
    public static void logThrowable(String tag, String message, Throwable throwable) {
        sequenceHead = (sequenceTail + 105) % 128;
        logError(tag, tag, message, throwable, false);
    }

    /**
     * The level check runs only when checkLevel is set. With the switch off and checkLevel false,
     * nothing is printed.
     */
    private static void infoInternal(String tag, String filteredTag, String message, boolean checkLevel) {
        if (isEnabled()) {
            Log.i(resolveTag(tag), message);
            return;
        }
        if (checkLevel) {
            sequenceTail = (sequenceHead + 5) % 128;
            // The ternary compares 5 or '8' against '8', so only an even sequenceTail takes the
            // first branch.
            if ((sequenceTail % 2 == 0 ? 5 : '8') != '8') {
                getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO);
                throw new ArithmeticException("divide by zero");
            } else if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
                Log.i(resolveTag(filteredTag), message);
            }
        }
        sequenceHead = (sequenceTail + 91) % 128;
        if (!(sequenceHead % 2 == 0)) {
            throw new ArithmeticException("divide by zero");
        }
    }

    public static void info(String tag, String message) {
        sequenceTail = (sequenceHead + 37) % 128;
        infoInternal(tag, tag, message, true);
        sequenceTail = (sequenceHead + 89) % 128;
        if (sequenceTail % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Uses the same tag for both tag arguments. The caller's flag decides whether the ERROR level
     * is consulted.
     */
    public static void errorMessage(String tag, String message, boolean checkLevel) {
        sequenceHead = (sequenceTail + 65) % 128;
        boolean odd = sequenceHead % 2 != 0;
        logErrorMessage(tag, tag, message, checkLevel);
        if (odd) {
            throw new NullPointerException();
        }
    }

    /**
     * Shared DEBUG worker. The extra object is folded into the message before either print path
     * runs, so both paths see the same text.
     */
    public static void logInternal(String tag, String filteredTag, String message, Object extra, boolean checkLevel) {
        sequenceHead = (sequenceTail + 31) % 128;
        if (extra != null) {
            // Joins the message, a decoded separator and extra.toString(). A null extra leaves the
            // message unchanged.
            message = new StringBuilder().append(message).append(decode(((-1717383846) - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), ((-752024531) - (ViewConfiguration.getFadingEdgeLength() >> 16)), ((ViewConfiguration.getTouchSlop() >> 8) - 76), ((short) (ViewConfiguration.getFadingEdgeLength() >> 16)), ((byte) (KeyEvent.getMaxKeyCode() >> 16))).intern()).append(extra.toString()).toString();
        }
        if (isEnabled()) {
            sequenceTail = (sequenceHead + 111) % 128;
            Log.d(resolveTag(tag), message);
            return;
        }
        // Short-circuit evaluation means getLogLevel is not called at all when checkLevel is
        // false.
        if (checkLevel && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            Log.d(resolveTag(filteredTag), message);
        }
    }

    // Decodes an obfuscated string from the key tables.
    private static String decode(final int charOffset, final int index, final int lengthOffset, final short shift, final byte key) {
        // DecodeState3 fields act as the decoder's working state, so the lock keeps concurrent
        // decodes from interleaving position and previous.
        synchronized (DecodeState3.lock) {

            final StringBuilder sb = new StringBuilder();
            // A raw length of exactly -1 means the real length is read from the table at index +
            // keySalt, plus offsetBase.
            final int rawLength = lengthOffset + Logger.offsetBase;
            final boolean fromTable = rawLength == -1;
            int length = rawLength;
            if (fromTable) {
                if (Logger.byteTable != null) {
                    length = (byte) (Logger.byteTable[index + Logger.keySalt] + Logger.offsetBase);
                } else {
                    length = (short) (Logger.shortTable[index + Logger.keySalt] + Logger.offsetBase);
                }
            }
            // A zero or negative length yields an empty string.
            if (length > 0) {
                // Points at the last table entry to read. Each later character consumes one entry
                // going downward. For example, length 3 reads two entries, at position and
                // position - 1.
                DecodeState3.position = index + length - 2 + Logger.keySalt + (fromTable ? 1 : 0);
                DecodeState3.keyByte = key;
                // The first character comes from charOffset + charKey alone, without any table
                // entry.
                sb.append(DecodeState3.current = (char) (charOffset + Logger.charKey));
                DecodeState3.previous = DecodeState3.current;
                DecodeState3.counter = 1;
                while (DecodeState3.counter < length) {
                    if (Logger.byteTable != null) {
                        // Each next character is the previous character plus the shifted table
                        // entry XOR key. Every character therefore depends on all earlier ones.
                        DecodeState3.current = (char) (DecodeState3.previous + ((byte) (Logger.byteTable[DecodeState3.position--] + shift) ^ DecodeState3.keyByte));
                    } else {
                        DecodeState3.current = (char) (DecodeState3.previous + ((short) (Logger.shortTable[DecodeState3.position--] + shift) ^ DecodeState3.keyByte));
                    }
                    sb.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                    ++DecodeState3.counter;
                }
            }
            return sb.toString();
        }
    }


    /**
     * Shared ERROR worker used by all error entry points. Only the enabled path updates
     * sequenceTail after printing.
     */
    private static void logError(String tag, String filteredTag, String message, Throwable throwable, boolean checkLevel) {
        sequenceTail = (sequenceHead + 105) % 128;
        if (isEnabled()) {
            Log.e(resolveTag(tag), message, throwable);
            sequenceTail = (sequenceHead + 47) % 128;
            return;
        }
        if (checkLevel && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            Log.e(resolveTag(filteredTag), message, throwable);
        }
    }

    /**
     * Sets marker from the counter parity before logging. Its value then decides whether the
     * method returns or throws after logError completes.
     */
    public static void errorWithFlag(String tag, String message, Throwable throwable, boolean checkLevel) {
        int marker;
        sequenceHead = (sequenceTail + 65) % 128;
        int parity = sequenceHead % 2;
        if (parity == 0) {
            marker = 22;
        } else {
            marker = 'Y';
        }
        logError(tag, tag, message, throwable, checkLevel);
        if (marker == 22) {
            sequenceTail = (sequenceHead + 101) % 128;
            return;
        }
        throw new ArithmeticException("divide by zero");
    }
}
