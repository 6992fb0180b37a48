/*
 * Sends SDK log lines to the console through Logger and forwards them to one registered
 * SdkLogListener. The public entry points wrap every call in try/catch, so logging never throws
 * into the caller, and then route into logWithListener, logInternal or logThrowableInternal. Fixed
 * message fragments are built at run time by decryptString from int arrays and keyTable. The
 * listener is held only weakly and is shared by all calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class SdkLogger {
    /**
     * Stays null until setListener runs; until then listener.get() throws, the catch swallows it,
     * and listener-only paths produce nothing.
     */
    private static WeakReference<SdkLogListener> listener;
    private static int[] keyTable;

    static {
        // Holds 18 entries: decryptString uses indexes 0 to 15 for the rounds, then 16 and 17 for
        // the final step.
        SdkLogger.keyTable = new int[]{1404664435, -1086744175, -981132094, -225126736, -1678997024, 4146194, -1244320439, 18424358, -1071770793, 1463123029, 851722981, 822494111, 1751247931, -1854299845, 1713367368, 1241676649, 41491096, 1640757189};
    }

    /**
     * Walks getCause() until a throwable with no cause is found and returns that one. The argument
     * must be non-null, and a throwable with no cause is returned as is.
     */
    public static Throwable getRootCause(Throwable error) {
        while(true) {
            Throwable next = error.getCause();
            if(1 == ((next == null ? 1 : 0))) {
                break;
            }

            error = error.getCause();
        }

        return error;
    }

    /**
     * Wraps logWithListener so no failure reaches the caller. An empty message logs nothing.
     */
    public static void logMessage(String component, String category, String message, String since) {
        try {
            SdkLogger.logWithListener(component, category, message, since);
        } catch (Throwable ignored) {
        }
    }

    public static void logException(String component, String category, String errorMessage, Throwable throwable) {
        boolean skipLogger = false;
        try {
            SdkLogger.logExceptionImpl(component, category, errorMessage, throwable, skipLogger);
        } catch (Throwable ignored) {
        }
    }

    public static void logThrowable(String component, String category, Throwable throwable, boolean warning) {
        boolean developmentMode = false;
        try {
            SdkLogger.logThrowableFlags(component, category, throwable, warning, developmentMode);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Passes withException as true, so the message also goes to Logger.errorWithFlag, not just to
     * the listener.
     */
    public static void logJsonEvent(String component, String category, String message, Throwable throwable, JSONObject json, boolean verbose) {
        boolean withException = true;
        try {
            SdkLogger.logInternal(component, category, message, throwable, json, withException, false, verbose);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener itself or it may be
     * collected and calls will skip it.
     */
    public static void setListener(SdkLogListener listener) {
        SdkLogger.listener = new WeakReference<>(listener);
    }

    /**
     * Logs twice to Logger, first the wrapped message and then tag plus the optional appendix, and
     * then notifies the listener with the prefixed message and the raw appendix.
     */
    private static void logWithListener(String component, String tag, String preparedMessage, String appendix) {
        String combinedMessage = "";
        try {
            // A null or empty message skips the console output and the listener.
            if(!TextUtils.isEmpty(preparedMessage)) {
                float minVolume = AudioTrack.getMinVolume();
                String prefixedPrepared = preparedMessage + SdkLogger.decryptString(new int[]{1079848316, -61357035}, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1).intern() + component;
                Logger.errorMessage(component, SdkLogger.decryptString(new int[]{1265672350, 2074915544, -1135613814, -2030844123, -1740902491, 1803202568}, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11).intern() + prefixedPrepared + SdkLogger.decryptString(new int[]{1473429785, 531907999, -1422107144, 657432989, -211112684, -2002718296, 1115738755, 1681786344}, 13 + TextUtils.getOffsetBefore("", 0)).intern(), false);
                StringBuilder logBuilder = new StringBuilder().append(tag);
                // A null appendix leaves combinedMessage empty, so the second line is just the
                // tag.
                if(appendix != null) {
                    combinedMessage = SdkLogger.decryptString(new int[]{-2006869778, 912835605}, 1 - ExpandableListView.getPackedPositionType(0L)).intern() + appendix;
                }

                Logger.errorMessage(component, logBuilder.append(combinedMessage).toString(), false);

                // Runs after both Logger calls, so console output still happens if no listener was
                // ever set.
                SdkLogListener listener = SdkLogger.listener.get();
                if(null != listener) {
                    listener.onLog(component, tag, prefixedPrepared, appendix);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private static void logExceptionImpl(String component, String category, String errorMessage, Throwable throwable, boolean skipLogger) {
        try {
            // withException is false here, so nothing goes to Logger and only the listener
            // receives the error.
            SdkLogger.logInternal(component, category, errorMessage, throwable, null, false, false, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * withException controls whether the message gets a component suffix and a Logger line. The
     * listener receives the same message in both cases, with the throwable rendered by
     * Log.getStackTraceString.
     */
    private static void logInternal(String component, String category, String message, Throwable throwable, JSONObject json, boolean withException, boolean developmentMode, boolean verbose) {
        try {
            String combinedMessage = message;
            if(withException) {
                combinedMessage = message + SdkLogger.decryptString(new int[]{1079848316, -61357035}, 1 + KeyEvent.keyCodeFromString("")).intern() + component;
                Logger.errorWithFlag(component, category + SdkLogger.decryptString(new int[]{167415026, 1670317502, 1644239129, -1514329692}, 7 + (ViewConfiguration.getScrollBarSize() >> 8)).intern() + combinedMessage + SdkLogger.decryptString(new int[]{-1095368273, -1679772793}, 1 - TextUtils.getOffsetAfter("", 0)).intern(), throwable, verbose);
            }

            SdkLogListener listener = SdkLogger.listener.get();
            if(null != listener) {
                // Log.getStackTraceString returns an empty string for a null throwable, so a
                // missing throwable still reaches the listener.
                listener.onLogDetailed(component, category, combinedMessage, Log.getStackTraceString(throwable), json, developmentMode);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void logThrowableFlags(String component, String category, Throwable throwable, boolean separateThrowable, boolean developmentMode) {
        try {
            SdkLogger.logThrowableInternal(component, category, throwable, separateThrowable, developmentMode, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * With separateThrowable true, the category and the throwable are logged as two Logger lines;
     * otherwise one errorWithFlag line carries both. The listener is then notified through
     * logInternal with a built prefix plus the component as the message.
     */
    public static void logThrowableInternal(String component, String category, Throwable throwable, boolean separateThrowable, boolean developmentMode, boolean verbose) {
        try {
            if(separateThrowable) {
                Logger.errorMessage(component, category, verbose);
                // The second line is written only when there is a throwable.
                if(null != throwable) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    // currentThreadTimeMillis is never below zero, so the comparison gives 1 and
                    // the length is 8, meaning all four chars of each of the two blocks are kept.
                    String throwableMessage = SdkLogger.decryptString(new int[]{1752875048, 553412856, -936342484, 1813915757}, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 7);
                    Logger.errorWithFlag(component, throwableMessage.intern(), throwable, verbose);
                }
            }
            else {
                Logger.errorWithFlag(component, category, throwable, verbose);
            }

            StringBuilder prefixBuilder = new StringBuilder();
            // withException is false here because Logger output was already written above, so
            // logInternal only informs the listener.
            SdkLogger.logInternal(component, category, prefixBuilder.append(SdkLogger.decryptString(new int[]{1029715729, 209310654, -1464642467, 1535922744, 665080801, -1831537711}, 10 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern()).append(component).toString(), throwable, null, false, developmentMode, verbose);
        } catch (Throwable ignored) {
        }
    }

    // Decodes an obfuscated string: each pair of ints is run through 16 cipher rounds keyed by keyTable.
    private static String decryptString(int[] keyArray, int length) {
        // BlockCipher.index, left and right are static fields shared by every caller, so the lock
        // keeps concurrent decodes from overwriting each other's state.
        synchronized(BlockCipher.lock) {
            char[] charCipher = new char[4];
            // Each pair of ints yields four chars, so keyArray must have an even length or index +
            // 1 overruns it.
            char[] resultArray = new char[keyArray.length << 1];
            // The cipher works on a clone, so keyTable itself is only read here.
            int[] driver = SdkLogger.keyTable.clone();
            for(BlockCipher.index = 0; BlockCipher.index < keyArray.length; BlockCipher.index += 2) {
                charCipher[0] = ((char)(keyArray[BlockCipher.index] >> 16));
                charCipher[1] = ((char)keyArray[BlockCipher.index]);
                charCipher[2] = ((char)(keyArray[BlockCipher.index + 1] >> 16));
                charCipher[3] = ((char)keyArray[BlockCipher.index + 1]);
                // Rebuilds each 32-bit half from two 16-bit chars. For example, int pair [a, b]
                // gives left = a and right = b, bit for bit.
                BlockCipher.left = (charCipher[0] << 16) + charCipher[1];
                BlockCipher.right = (charCipher[2] << 16) + charCipher[3];
                BlockCipher.schedule(driver);
                // Each round XORs left with driver[round], mixes it into right, then swaps the
                // halves.
                for(int round = 0; round < 16; round++) {
                    BlockCipher.left = BlockCipher.left ^ driver[round];
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left) ^ BlockCipher.right;
                    int swapTemp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swapTemp;
                }

                // Undoes the swap from the last round before the two final XORs with driver[16]
                // and driver[17].
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = BlockCipher.right ^ driver[16];
                BlockCipher.left = BlockCipher.left ^ driver[17];
                int totalLeft = BlockCipher.left;
                int totalRight = BlockCipher.right;
                charCipher[0] = ((char)(BlockCipher.left >>> 16));
                charCipher[1] = ((char)BlockCipher.left);
                charCipher[2] = ((char)(BlockCipher.right >>> 16));
                charCipher[3] = ((char)BlockCipher.right);
                BlockCipher.schedule(driver);
                // Since index steps by 2, index << 1 steps by 4. The pair at index 2 fills chars 4
                // to 7.
                resultArray[BlockCipher.index << 1] = charCipher[0];
                resultArray[(BlockCipher.index << 1) + 1] = charCipher[1];
                resultArray[(BlockCipher.index << 1) + 2] = charCipher[2];
                resultArray[(BlockCipher.index << 1) + 3] = charCipher[3];
            }

            // Only the first length chars are kept. Six ints give 12 chars, and a length of 11
            // drops the last one; length must not exceed twice keyArray.length.
            String decoded = new String(resultArray, 0, length);
            return decoded;
        }
    }
}
