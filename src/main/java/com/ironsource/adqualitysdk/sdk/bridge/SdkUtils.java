/*
 * Static helpers for clock readings, list union, AsyncTask launching and decrypting Base64 text
 * with a password-derived key. decrypt is the main path: it Base64-decodes the input, drops a
 * 16-byte prefix, converts the hex IV and salt with hexToBytes, derives a key through
 * SecretKeyFactory and streams the ciphertext through a Cipher in decrypt mode. Algorithm, charset
 * and log strings come from xorDecode, which reads the shared keyChars table under
 * DecodeState.lock. Almost every method also rewrites the static index and state fields modulo 128
 * and branches on their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class SdkUtils {
    /**
     * Shared counters read and rewritten by most methods here; their parity decides which branch a
     * call takes.
     */
    private static int index = 1;
    private static int state = 0;
    private static char[] keyChars = {};
    private static long keySeed = -8222864517558469748L;

    public static long elapsedRealtime() {
        int i = index + 39;
        state = i % 128;
        // Milliseconds since boot, including deep sleep, so unaffected by wall-clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (i % 2 == 0) {
            int next = state + 29;
            index = next % 128;
            if (next % 2 != 0) {
                return elapsedRealtime;
            }
            int length = ((Object[]) null).length;
            return elapsedRealtime;
        }
        throw new NullPointerException();
    }

    public static List union(List listA, List listB) {
        // HashSet drops duplicates and loses order, and its constructor requires listA to be
        // non-null; for [a, b] and [b, c] the result holds a, b and c in hash order.
        Set combined = new HashSet(listA);
        // A null listB is allowed and yields just the distinct items of listA.
        if (listB != null) {
            int i = state + 119;
            index = i % 128;
            combined.addAll(listB);
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        ArrayList result = new ArrayList(combined);
        state = (index + 11) % 128;
        return result;
    }

    /**
     * Decrypts Base64 data (the first 16 bytes are skipped) with a PBE-derived key and the given hex IV and salt.
     * Failures are logged and whatever was decrypted so far is returned.
     */
    public static String decrypt(String encryptedData, String password, String ivString, String saltString) {
        // Chunks are appended as they are read, so if reading fails midway the text decrypted so
        // far is kept.
        StringBuilder plainDataBuilder = new StringBuilder();
        try {
            byte[] base64decoded = Base64.decode(encryptedData.getBytes(), 0);
            // If the decoded data is shorter than 16 bytes, copyOfRange throws and the outer
            // handler logs it.
            byte[] encBytes = Arrays.copyOfRange(base64decoded, 16, base64decoded.length);
            InputStream decryptStream = null;
            try {
                byte[] iv = hexToBytes(ivString);
                byte[] salt = hexToBytes(saltString);
                int cipherNameLength = 20 - (ViewConfiguration.getPressedStateDuration() >> 16);
                char cipherNameXor = (char) TextUtils.indexOf("", "", 0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Cipher cipher = Cipher.getInstance(xorDecode(cipherNameLength, cipherNameXor,
                        1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern());
                // The key is derived with a single iteration and a 256-bit key length.
                PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1, 256);
                int keyFactoryNameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 34;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(xorDecode(keyFactoryNameLength,
                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        (android.os.Process.myPid() >> 22) + 20).intern(),
                        xorDecode(TextUtils.indexOf("", "") + 2, (char) (View.MeasureSpec.getMode(0) + 2096),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 54).intern());
                // Mode 2 is Cipher.DECRYPT_MODE; only the first block-size bytes of the IV are
                // used, so a 16-byte block needs at least 32 hex characters in ivString.
                cipher.init(2, secretKeyFactory.generateSecret(spec), new IvParameterSpec(iv, 0, cipher.getBlockSize()));
                // CipherInputStream decrypts as it is read, so cipher errors surface inside the
                // loop.
                decryptStream = new CipherInputStream(new ByteArrayInputStream(encBytes), cipher);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                xorDecode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 6,
                        (char) (MotionEvent.axisFromString("") + 6112),
                        56 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at end of stream, which ends the loop; each chunk is turned into
                // text with the charset name from xorDecode.
                while ((len = decryptStream.read(buf)) >= 0) {
                    plainDataBuilder.append(new String(buf, 0, len,
                            xorDecode(5 - KeyEvent.getDeadChar(0, 0),
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 6112), View.resolveSize(0, 0) + 56)
                            .intern()));
                }
            } catch (Throwable th) {
                // Decryption failures are logged here; if logging itself throws, the stream is
                // closed and that error goes to the outer handler.
                try {
                    String tag = xorDecode(14 - TextUtils.indexOf("", "", 0, 0),
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 23121),
                            61 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
                    int messageLength = MotionEvent.axisFromString("") + 24;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    SdkLogger.logThrowable(tag,
                            xorDecode(messageLength, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                            75 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), th, false);
                } catch (Throwable th2) {
                    if (decryptStream != null) {
                        try {
                            decryptStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    throw th2;
                }
            }
            // Reached after a normal read or a logged failure; errors from close are ignored.
            if (decryptStream != null) {
                try {
                    decryptStream.close();
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable th) {
            // Handles Base64, prefix-copy and logging failures, leaving the builder empty or
            // partly filled.
            String tag = xorDecode(13 - TextUtils.indexOf("", '0'),
                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 23121),
                    ExpandableListView.getPackedPositionGroup(0L) + 61).intern();
            float minVolume = AudioTrack.getMinVolume();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SdkLogger.logThrowable(tag,
                    xorDecode(27 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                    97 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), th, false);
        }
        String str = plainDataBuilder.toString();
        int i = index + 55;
        state = i % 128;
        if (i % 2 == 0) {
            return str;
        }
        throw new ArithmeticException("divide by zero");
    }

    /** Converts a hex string to bytes. */
    private static byte[] hexToBytes(String hex) {
        int i = index + 29;
        state = i % 128;
        int length;
        int len;
        if (i % 2 == 0) {
            // The result holds length / 2 bytes, so a trailing odd digit has no slot.
            length = hex.length();
            len = length >>> 1;
        } else {
            length = hex.length();
            len = length / 2;
        }
        byte[] data = new byte[len];
        int pos = 0;
        while (pos < length) {
            int next = index + 7;
            state = next % 128;
            if (next % 2 != 0) {
                data[pos / 3] = (byte) (Character.digit(hex.charAt(pos), 94) / 4 * Character.digit(hex.charAt(pos % 1), 5));
                pos += 65;
                continue;
            }
            // Each pair of hex digits becomes one byte, high nibble shifted left by 4 plus the low
            // nibble; "1f" gives (1 << 4) + 15 = 31. With an odd length, charAt(pos + 1) throws
            // StringIndexOutOfBoundsException.
            data[pos / 2] = (byte) ((Character.digit(hex.charAt(pos), 16) << 4) + Character.digit(hex.charAt(pos + 1), 16));
            pos += 2;
        }
        return data;
    }

    public static void executeTask(AsyncTask<Object, Object, Object> task, Object... args) {
        int i = state + 119;
        index = i % 128;
        // From API 11 on, executeOnExecutor with THREAD_POOL_EXECUTOR lets tasks run in parallel
        // instead of queuing on the default executor.
        if (i % 2 == 0 ? Build.VERSION.SDK_INT >= 115 : Build.VERSION.SDK_INT >= 11) {
            int next = index + 37;
            state = next % 128;
            if (next % 2 == 0) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
                return;
            }
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
            throw new NullPointerException();
        }
        // On older platforms the plain execute call is the only option.
        task.execute(args);
        int next = index + 65;
        state = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /** Decodes an obfuscated string from the key characters starting at the given position. */
    private static String xorDecode(int len, char xor, int pos) {
        // DecodeState.index is a shared static loop variable, so the lock keeps concurrent calls
        // from interleaving.
        synchronized (DecodeState.lock) {
            char[] data = new char[len];
            for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                // Each character is the XOR of xor, index * keySeed truncated to char, and
                // keyChars[pos + index]; pos + len must not exceed keyChars.length, or the read
                // throws ArrayIndexOutOfBoundsException.
                data[DecodeState.index] = (char) ((xor ^ (DecodeState.index * keySeed)) ^ keyChars[pos + DecodeState.index]);
            }
            return new String(data);
        }
    }

    public static long currentTimeMillis() {
        state = (index + 97) % 128;
        // Wall-clock epoch milliseconds, which can jump when the user changes the time, unlike
        // elapsedRealtime.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        int i = state + 49;
        index = i % 128;
        if (i % 2 != 0) {
            return timeInMillis;
        }
        throw new ArithmeticException("divide by zero");
    }
}
