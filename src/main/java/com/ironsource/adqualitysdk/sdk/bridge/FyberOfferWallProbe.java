/*
 * Implements AdCallback for the Fyber offer wall, and getSdkClass returns OfferWallActivity.class.
 * decodeString copies a slice of the static encodedChars table and rebuilds the string in a fixed
 * order: optional mask unpacking, a left rotation, an optional reversal, then a downward shift. It
 * does this under SharedState.lock, because it steps the shared SharedState.index. The static
 * counters lastState and stateIndex move mod 128 and pick the reverse flag in getKey, as well as
 * whether getKey and getSdkClass return or throw.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.ads.ofw.OfferWallActivity;

public final class FyberOfferWallProbe implements AdCallback {
    private static int stateIndex = 1;
    private static int lastState;
    private static char[] encodedChars = {};

    @Override
    public final String getKey() {
        int i = stateIndex;
        int step = i + 13;
        lastState = step % 128;
        // Since 13 and 7 are both odd, step and next share parity. A returned key therefore always
        // comes from the reverse=false call, and the reverse=true path ends in
        // ArithmeticException.
        String obj = (step % 2 != 0 ? decodeString(true, "", new int[]{}) : decodeString(false, "", new int[]{})).intern();
        int next = stateIndex + 7;
        lastState = next % 128;
        if (next % 2 == 0) {
            return obj;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair stringPair = new ProbeStrings.StringPair(decodeString(true, "", new int[]{}).intern(), decodeString(false, "", new int[]{}).intern());
        lastState = (stateIndex + 101) % 128;
        return stringPair;
    }

    @Override
    public final String getValue() {
        int i = stateIndex;
        int step = i + 75;
        lastState = step % 128;
        // Both branches pass reverse=true, so the parity test here only advances lastState.
        return (step % 2 != 0 ? decodeString(true, "", new int[]{}) : decodeString(true, "", new int[]{})).intern();
    }

    @Override
    public final BridgeBase getResult() {
        FyberBridge fyberBridge = new FyberBridge(decodeString(true, "", new int[]{}).intern());
        stateIndex = (lastState + 19) % 128;
        return fyberBridge;
    }

    @Override
    public final Class getSdkClass() {
        int i = lastState + 99;
        stateIndex = i % 128;
        // Returns only when lastState + 99 is odd, so an even lastState yields the class;
        // otherwise it throws ArithmeticException.
        if (i % 2 != 0) {
            return OfferWallActivity.class;
        }
        throw new ArithmeticException("");
    }

    // Rebuilds a string from a slice of the encoded char table: offset, length, shift and rotation come from params.
    private static String decodeString(boolean reverse, String mask, int[] params) {
        try {
            // The mask bytes act as per-position flags; only a byte equal to 1 adds the extra 1
            // during unpacking.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (SharedState.lock) {
                int offset;
                int length;
                int shift;
                int rotation;
                try {
                    // params holds offset, length, shift and rotation in that order; fewer than
                    // four entries raises IllegalMonitorStateException.
                    offset = params[0];
                    length = params[1];
                    shift = params[2];
                    rotation = params[3];
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                char[] table = encodedChars;
                char[] output = new char[length];
                System.arraycopy(table, offset, output, 0, length);
                if (maskBytes != null) {
                    char[] unpacked = new char[length];
                    SharedState.index = 0;
                    char previous = 0;
                    while (SharedState.index < length) {
                        if (maskBytes[SharedState.index] == 1) {
                            // Each char is twice the encoded char, plus 1 when flagged, minus the
                            // previously decoded char. For example, encoded 5, flag 1 and previous
                            // 3 give 10 + 1 - 3 = 8, and 8 becomes the next previous.
                            unpacked[SharedState.index] = (char) ((output[SharedState.index] * 2) + 1 - previous);
                        } else {
                            unpacked[SharedState.index] = (char) ((output[SharedState.index] * 2) - previous);
                        }
                        previous = unpacked[SharedState.index];
                        SharedState.index += 2 - 1;
                    }
                    output = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(output, 0, copy, 0, length);
                    // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab,
                    // because copy[0..2) moves to the end and copy[2..5) to the front.
                    System.arraycopy(copy, 0, output, length - rotation, rotation);
                    System.arraycopy(copy, rotation, output, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        // Fills position i from position length - 1 - i.
                        reversed[SharedState.index] = output[(length - SharedState.index) - (2 - 1)];
                        SharedState.index++;
                    }
                    output = reversed;
                }
                // Each char is lowered by params[2], the same value as shift, and only when that
                // value is positive.
                if (shift > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        output[SharedState.index] = (char) (output[SharedState.index] - params[2]);
                        SharedState.index++;
                    }
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable e) {
            // Any failure, including checked exceptions from getBytes, passes through unchanged
            // instead of being wrapped.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
