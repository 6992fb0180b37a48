/*
 * Computes a keyed hash of a string and returns it encoded by ByteEncoding, or null when any step
 * throws. computeHmac gets a Mac for an algorithm name built from a char array and initializes it
 * with a key whose text and charset both come from decodeString. It strips two decoded regex
 * patterns from the input, hashes the remaining bytes and encodes the result. Failures are logged
 * through Logger together with the exception message. decodeString picks one of three input modes
 * by static flags and holds ByteStringDecoder.lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacHelper {
    /**
     * A null data argument throws inside the try block and so ends in the logged null return.
     */
    public static String computeHmac(String data) {
        String result;
        try {
            Mac mac = Mac.getInstance(new String(new char[]{}));
            // The key spec takes mac.getAlgorithm(), so its algorithm always matches the Mac it
            // initializes.
            mac.init(new SecretKeySpec(decodeString(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern().getBytes(decodeString(126 - android.os.Process.getGidForName(""), null, null, "").intern()), mac.getAlgorithm()));
            // replaceAll treats each decoded argument as a regular expression, and both removals
            // happen before the string is converted to bytes.
            byte[] rawHmac = mac.doFinal(data.replaceAll(decodeString(127 - KeyEvent.getDeadChar(0, 0), null, null, "").intern(), "").replaceAll(decodeString(127 - View.resolveSize(0, 0), null, null, "").intern(), "").getBytes(decodeString(127 - (android.os.Process.myPid() >> 22), null, null, "").intern()));
            result = ByteEncoding.encode(rawHmac);
        } catch (Exception e) {
            Logger.logMessage(decodeString(127 + (android.os.Process.getThreadPriority(0) + 20 >> 6), null, null, "").intern(), decodeString(127 + Color.argb(0, 0, 0, 0), null, null, "").intern() + e.getLocalizedMessage());
            return null;
        }
        // Reached only on success, because the catch block returns null first.
        flowState = (flowSeed + 71) % 128;
        return result;
    }

    private static int flowSeed = 1;
    private static int flowState;
    private static char[] charTable = {};
    private static boolean useCharInput = true;
    private static int charBias = 42;
    /**
     * useByteInput is checked before useCharInput, so while it is true the char and int branches
     * never run.
     */
    private static boolean useByteInput = true;

    // Decodes an obfuscated string by looking up each input unit (read backwards) in the char table.
    private static String decodeString(int offset, int[] codes, String text, String raw) {
        try {
            // getBytes with a charset name throws UnsupportedEncodingException for an unknown
            // name; the outer catch rethrows it unchecked.
            byte[] rawBytes = (byte[]) (raw != null ? raw.getBytes("") : raw);
            char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
            synchronized (ByteStringDecoder.lock) {
                char[] table = charTable;
                int bias = charBias;
                char[] decoded;

                if (useByteInput) {
                    ByteStringDecoder.length = rawBytes.length;
                    decoded = new char[ByteStringDecoder.length];
                    ByteStringDecoder.position = 0;

                    while (ByteStringDecoder.position < ByteStringDecoder.length) {
                        // Input units are read from last to first; with a length of 3, position 0
                        // reads rawBytes[2]. The signed byte plus offset indexes the table, and
                        // bias is subtracted from the entry found there.
                        decoded[ByteStringDecoder.position] = (char) (table[rawBytes[ByteStringDecoder.length - 1 - ByteStringDecoder.position] + offset] - bias);
                        ++ByteStringDecoder.position;
                    }

                    return new String(decoded);
                } else if (useCharInput) {
                    ByteStringDecoder.length = textChars.length;
                    decoded = new char[ByteStringDecoder.length];
                    ByteStringDecoder.position = 0;

                    while (ByteStringDecoder.position < ByteStringDecoder.length) {
                        // Unlike the byte branch, this branch subtracts offset from the char
                        // instead of adding it.
                        decoded[ByteStringDecoder.position] = (char) (table[textChars[ByteStringDecoder.length - 1 - ByteStringDecoder.position] - offset] - bias);
                        ++ByteStringDecoder.position;
                    }

                    return new String(decoded);
                } else {
                    ByteStringDecoder.length = codes.length;
                    decoded = new char[ByteStringDecoder.length];
                    ByteStringDecoder.position = 0;

                    while (ByteStringDecoder.position < ByteStringDecoder.length) {
                        decoded[ByteStringDecoder.position] = (char) (table[codes[ByteStringDecoder.length - 1 - ByteStringDecoder.position] - offset] - bias);
                        ++ByteStringDecoder.position;
                    }

                    return new String(decoded);
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable escape even though this method declares none.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
