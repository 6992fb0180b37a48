/*
 * Supplies the IronSource-facing strings, an SdkBridge and the SDK class, each string rebuilt by
 * decode from a slice of the static table. decode takes offset, length, shift and rotation from
 * params. It then applies up to four steps in fixed order: unpacking with per-char flags taken
 * from str, rotation, reversal and subtraction of shift. The work runs under SharedState.lock
 * because the loop index is a shared static field. Every getter steps the static seed and counter
 * modulo 128 and returns only when the stepped value has the parity it tests for.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceStrings implements AdCallback {
    private static int seed;
    /**
     * Source chars for decode; params[0] and params[1] select the slice as offset and length.
     */
    private static char[] table = {};
    private static int counter = 1;

    // Rebuilds a string from a slice of the table using bit flags, rotation, optional reversal and a shift
    private static String decode(boolean reverse, String str, int[] params) {
        try {
            // The bytes of str act as one flag per char; a null str skips the unpacking step, as
            // in the first decode call of getPair.
            byte[] flags = (byte[]) (str == null ? str : str.getBytes("ISO-8859-1"));
            synchronized (SharedState.lock) {
                int offset;
                int length;
                int shift;
                int rotation;
                try {
                    offset = params[0];
                    length = params[1];
                    shift = params[2];
                    rotation = params[3];
                } catch (Throwable th) {
                    throw new IllegalMonitorStateException();
                }
                char[] source = table;
                char[] chars = new char[length];
                // offset + length must lie within table, or arraycopy throws.
                System.arraycopy(source, offset, chars, 0, length);
                if (flags != null) {
                    char[] unpacked = new char[length];
                    SharedState.index = 0;
                    int previous = 0;
                    // Each char becomes twice the source char, plus 1 where its flag byte is 1,
                    // minus the previous output char; chars 5, 3 with flags 1, 0 give 11, then 6 -
                    // 11, which wraps to 65531. flags needs at least length bytes.
                    while (SharedState.index < length) {
                        if (flags[SharedState.index] == 1) {
                            unpacked[SharedState.index] = (char) (((chars[SharedState.index] << 1) + 1) - previous);
                        } else {
                            unpacked[SharedState.index] = (char) ((chars[SharedState.index] << 1) - previous);
                        }
                        previous = unpacked[SharedState.index];
                        SharedState.index++;
                    }
                    chars = unpacked;
                }
                // Moves the first rotation chars to the end, so abcde with rotation 2 becomes
                // cdeab; rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        reversed[SharedState.index] = chars[(length - SharedState.index) - 1];
                        SharedState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every char; results below zero wrap around as chars.
                if (shift > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        chars[SharedState.index] = (char) (chars[SharedState.index] - params[2]);
                        SharedState.index++;
                    }
                }
                str = new String(chars);
            }
            return str;
        } catch (UnsupportedEncodingException ex) {
            throw sneakyThrow(ex);
        }
    }

    @Override
    public final String getKey() {
        seed = (counter + 3) % 128;
        String str = decode(false, "", new int[]{}).intern();
        int next = seed + 113;
        counter = next % 128;
        // With counter 1, seed is 4 and next is 117, which is odd, so the string is returned; an
        // even next throws.
        if (next % 2 != 0) {
            return str;
        }
        throw new ArithmeticException("divide by zero");
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(decode(true, null, new int[]{}).intern(), decode(true, "", new int[]{}).intern());
        int next = counter + 43;
        seed = next % 128;
        // Starting from counter 1, next is 44, which is even, so the pair is returned.
        if (next % 2 == 0) {
            return pair;
        }
        throw new NullPointerException();
    }

    @Override
    public final String getValue() {
        seed = (counter + 15) % 128;
        String str = decode(false, "", new int[]{}).intern();
        // Replaces the seed written above; counter 1 gives 34, which is even, so the string is
        // returned.
        int next = counter + 33;
        seed = next % 128;
        if (next % 2 == 0) {
            return str;
        }
        throw new NullPointerException();
    }

    @Override
    public final BridgeBase getResult() {
        BridgeBase sdkBridge = new SdkBridge(decode(false, "", new int[]{}).intern());
        int next = counter + 35;
        seed = next % 128;
        // Returns on an even next, as with counter 1, where next is 36.
        if (!(next % 2 != 0)) {
            return sdkBridge;
        }
        throw new ArithmeticException("divide by zero");
    }

    @Override
    public final Class getSdkClass() {
        int next = seed + 57;
        counter = next % 128;
        // With seed 0, next is 57, which is odd, so IronSource.class is returned and counter
        // becomes 57.
        if (next % 2 != 0) {
            return IronSource.class;
        }
        throw new ArithmeticException("divide by zero");
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
