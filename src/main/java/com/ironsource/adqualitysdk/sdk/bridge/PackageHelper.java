/*
 * Collects the host app's identity from the Android PackageManager: package name, installer
 * package name, version code, version name and application label. It writes them into a JSONObject
 * the caller supplies, and it also offers a single version-name lookup, a permission check and a
 * class-presence probe. Every JSON key, log tag and log message is built at run time by one of two
 * private decoders, decryptString or decodeString. Each decoder holds its helper's lock, because
 * the loop position lives in that helper's static fields. The static flowState and flowCounter
 * fields are rewritten modulo 128 along the way, and in findClassName they pick which branch runs.
 * A failing PackageManager or JSON call is logged through Logger, and the later fields are still
 * attempted.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageHelper {

    // Counters updated along the control flow
    private static int flowState;

    private static int flowCounter = 1;

    /**
     * XOR key for decryptString: the character at each output position i is mixed with (i - 4)
     * times this value, truncated to a char.
     */
    private static long cipherKey = 3038017540044111574L;

    /**
     * The two flags pick decodeString's input in order: the bytes of fieldName, then the chars of
     * tableFieldName, then the int array data.
     */
    private static boolean decodeFromBytes = true;

    private static boolean decodeFromChars = true;

    /**
     * Subtracted from every table entry that decodeString reads, before the result is cast to a
     * char.
     */
    private static int charShift = 212;

    private static char[] decodeTable = {};

    /**
     * StringCipher.transform yields an array whose first four chars seed the rest. Each later
     * position i is XORed with seed slot i % 4 and with (i - 4) * cipherKey, and the four seed
     * chars are dropped from the result. For example, position 5 uses seed slot 1 and multiplier
     * 1.
     */
    private static String decryptString(String string, int start) {
            char[] encryptedStringArray = (null == string) ? null : string.toCharArray();
            
            String decrypted = "";

            // StringCipher.index and temp are shared statics, so two concurrent calls without this
            // lock would advance each other's loop and corrupt both outputs.
            synchronized (StringCipher.lock) {
                char[] inputCharArray = encryptedStringArray;

                char[] keyCharArray = StringCipher.transform(cipherKey, inputCharArray, start);
                StringCipher.index = 4;

                while (StringCipher.index < keyCharArray.length) {
                    StringCipher.temp = StringCipher.index - 4;
                    keyCharArray[StringCipher.index] ^= keyCharArray[StringCipher.index % 4] ^ StringCipher.temp * cipherKey;
                    StringCipher.index++;
                }

                // Offset 4 skips the seed chars, so the returned string is four chars shorter than
                // the transformed array.
                decrypted = new String(keyCharArray, 4, keyCharArray.length - 4);
            }

            return decrypted;
    }

    /**
     * Decodes a string through the lookup table, reading the input in reverse order.
     */
    private static String decodeString(int key, int[] data, String tableFieldName, String fieldName) {
        // All three paths read the input back to front: output position k reads input position
        // length - 1 - k. For a 3-element input, position 0 reads element 2. The byte path adds
        // key to the element and the other paths subtract it; the sum indexes decodeTable, and
        // charShift is subtracted from the entry found.
        try {
            byte[] encryptedBytes = (null == fieldName) ? null : fieldName.getBytes("");
            char[] encryptedChars = (null == tableFieldName) ? null : tableFieldName.toCharArray();

            String decrypted;

            // Held because ByteStringDecoder.length and index are shared statics that the loops
            // below rely on.
            synchronized (ByteStringDecoder.lock) {
                char[] table = decodeTable;
                int cipher = charShift;

                // Returning from inside the synchronized block releases the lock, so the later
                // paths run only when this flag is false.
                if (decodeFromBytes) {
                    char[] keyChars = new char[ByteStringDecoder.length = encryptedBytes.length];
                    ByteStringDecoder.index = 0;

                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        keyChars[ByteStringDecoder.index] =
                            (char) (table[
                                encryptedBytes[ByteStringDecoder.length - 1
                                - ByteStringDecoder.index] + key] - cipher);

                        ByteStringDecoder.index++;
                    }
                    return new String(keyChars);
                }
                if (decodeFromChars) {
                    char[] keyChars = new char[ByteStringDecoder.length = encryptedChars.length];
                    ByteStringDecoder.index = 0;

                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        keyChars[ByteStringDecoder.index] =
                            (char) (table[
                                encryptedChars[ByteStringDecoder.length - 1
                                - ByteStringDecoder.index] - key] - cipher);

                        ByteStringDecoder.index++;
                    }
                    return new String(keyChars);
                }
                char[] keyChars = new char[ByteStringDecoder.length = data.length];
                ByteStringDecoder.index = 0;

                while (ByteStringDecoder.index < ByteStringDecoder.length) {
                    keyChars[ByteStringDecoder.index] =
                        (char) (table[
                            data[ByteStringDecoder.length - 1
                            - ByteStringDecoder.index] - key] - cipher);
                    ByteStringDecoder.index++;
                }
                decrypted = new String(keyChars);
            }

            return decrypted;
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from getBytes or out-of-range table
            // lookups, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Probes with Class.forName whether a class whose name is decoded at run time can be loaded.
     * If it loads, a decrypted string is returned. If not, a second class is probed and one of two
     * other decoded strings is returned, so the result depends on which classes are on the
     * classpath.
     */
    public static String findClassName() {
        // For example, flowCounter 1 gives i = 22, which is even, so the branch at 133 runs and
        // flowState becomes 22.
        int i = flowCounter + 21;
        flowState = i % 128;
        String possibleClassName;
        try {
            String currentResult;
            if (i % 2 != 0) {
                Class.forName(decodeString(124 << KeyEvent.getDeadChar(1, 0),
                    null, null, "").intern());
                currentResult = decryptString("",
                        0 >>> TextUtils.indexOf("", '\004', 0));
            } else {
                Class.forName(decodeString(127 - KeyEvent.getDeadChar(0, 0),
                    null, null, "").intern());
                currentResult = decryptString("",
                        1 + (TextUtils.indexOf("", '0', 0)));
            }
            possibleClassName = currentResult.intern();
        } catch (ClassNotFoundException e) {
            try {
                Class.forName(decodeString(127 - ((Process.getThreadPriority(0) + 20) >> 6),
                    null, null, "")
                    .intern());
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                return decodeString(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    null, null, "").intern();
            } catch (ClassNotFoundException e1) {
                return decryptString("",
                    TextUtils.getOffsetBefore("", 0)).intern();
            }
        }
        // Reached only when the first probe succeeds; both fallback returns leave flowCounter
        // unchanged.
        flowCounter = (flowState + 61) % 128;
        return possibleClassName;
    }

    /**
     * Returns true only when checkCallingOrSelfPermission reports PERMISSION_GRANTED; the counters
     * change only on that path.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        int i = flowCounter + 103;
        int state = flowState = i % 128;
        int parity = i % 2;
        flowCounter = (state + 89) % 128;
        return true;
    }

    /**
     * Returns the app's own versionName, which can itself be null. If the package is not found, it
     * logs the package name and error text and returns null.
     */
    public static String getVersionName(Context context) {
        flowState = (flowCounter + 89) % 128;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            // packageName is reused to hold the version name, so the catch block still logs the
            // original package name.
            packageName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debugPlain(
                    decodeString(127 - View.combineMeasuredStates(0, 0),
                        null, null, "")
                    .intern(),
                    new StringBuilder().append(decodeString((Process.myPid() >> 22) + 127,
                            null, null, "").intern())
                        .append(packageName)
                        .append(decryptString("",
                            -1 - (TextUtils.indexOf("", '0', 0))).intern())
                        .append(e.getLocalizedMessage())
                        .toString());
            return null;
        }
        flowState = (flowCounter + 111) % 128;
        return packageName;
    }

    public static void putPackageInfo(Context context, JSONObject json) {
        // Decoded once and used as the log tag for every failure below.
        String decodedClassName = decodeString(175 - AndroidCharacter.getMirror('0'),
            null, null, "")
            .intern();
        // Each of the four try blocks below is independent, so a failure in one still lets the
        // remaining keys be written.
        String packageName = context.getPackageName();

        try {
            long elapsedCpuTime = Process.getElapsedCpuTime();
            json.put(decryptString("",
                    1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), packageName);
            flowCounter = (flowState + 105) % 128;
        } catch (JSONException e) {
            Logger.logThrowable(decodedClassName, decryptString("", 
                ViewConfiguration.getTouchSlop() >> 8)
                .intern(), e);
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // getInstallerPackageName can return null, and org.json's put with a null value
            // removes the key rather than storing null.
            json.put(decryptString("",
                    KeyEvent.normalizeMetaState(0)).intern(), packageManager.getInstallerPackageName(packageName));
        } catch (JSONException e) {
            Logger.debugPlain(
                    decodedClassName,
                    new StringBuilder().append(decryptString("", View.combineMeasuredStates(0,
                        0)).intern())
                        .append(e.getLocalizedMessage())
                        .toString());
        }

        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            // versionCode is stored as a decimal string, not a JSON number.
            json.put(decodeString(175 - AndroidCharacter.getMirror('0'), null, null, "").intern(),
                    Integer.toString(info.versionCode));
            json.put(decodeString(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern(),
                    info.versionName);
            flowState = (flowCounter + 107) % 128;
        } catch (PackageManager.NameNotFoundException e) {
            long elapsedCpuTime = Process.getElapsedCpuTime();
            Logger.debugPlain(decodedClassName,
                    new StringBuilder().append(decodeString((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126,
                            null, null, "")
                        .intern())
                        .append(packageName)
                        .append(decryptString("",
                                TextUtils.getCapsMode("", 0, 0))
                            .intern())
                        .append(e.getLocalizedMessage())
                        .toString());
        } catch (JSONException e) {
            Logger.debugPlain(decodedClassName, new StringBuilder()
                    .append(decryptString("", TextUtils.indexOf("", "", 0)).intern())
                        .append(e.getLocalizedMessage())
                        .toString());
        }

        try {
            // The label comes from getApplicationLabel on the looked-up ApplicationInfo and is
            // stored as plain text via toString.
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            json.put(decodeString(127 - (View.getDefaultSize(0, 0)),
                null, null, "")
                    .intern(),
                    packageManager.getApplicationLabel(info).toString());
        } catch (PackageManager.NameNotFoundException e) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger.debugPlain(decodedClassName,
                    new StringBuilder().append(decodeString(127 - (View.MeasureSpec.getSize(0)),
                            null, null, "")
                        .intern())
                        .append(packageName)
                        .append(decryptString("",
                                1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))
                            .intern())
                        .append(e.getLocalizedMessage())
                        .toString());
        } catch (JSONException e) {
            Logger.debugPlain(decodedClassName, new StringBuilder()
                    .append(decodeString(127 - Float
                        .compare(PointF.length(0.0F, 0.0F), 0.0F), null, null, "").intern())
                        .append(e.getLocalizedMessage())
                        .toString());
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave a method that declares none. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
