/*
 * Represents a step that does nothing when run: evaluate ignores context and callback and hands
 * back a fresh Result on which markComplete has been called. toString gets its text from
 * decryptString, which copies a slice of the static charTable and then applies, in a fixed order,
 * a flag-driven unpacking, a left rotation, an optional reversal and a subtraction. The decoder
 * holds SharedState.lock throughout, since it steps through the buffer with the shared static
 * SharedState.index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class EmptyExpression extends Step {
    private static int decodeIndex = 1;
    private static int decodeOffset;
    /**
     * Source characters for decryptString; params[0] and params[1] select the slice, so start plus
     * length must stay within this array or arraycopy throws.
     */
    private static char[] charTable = {};

    // Decodes an obfuscated string constant from charTable.
    private static String decryptString(boolean reverse, String text, int[] params) {
        try {
            // ISO-8859-1 turns each char into one byte, so bytes[i] lines up with the i-th char of
            // text and serves as a per-position flag; text must be at least length chars long.
            byte[] bytes = text != null ? text.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (SharedState.lock) {
                int start;
                int length;
                int shift;
                int rotation;
                // params needs at least four ints (start, length, shift, rotation); a shorter
                // array ends up as an IllegalMonitorStateException from the catch.
                try {
                    start = params[0];
                    length = params[1];
                    shift = params[2];
                    rotation = params[3];
                } catch (Throwable th) {
                    throw new IllegalMonitorStateException();
                }
                char[] buf = new char[length];
                System.arraycopy(charTable, start, buf, 0, length);
                if (bytes != null) {
                    char[] out = new char[length];
                    SharedState.index = 0;
                    int prev = 0;
                    // Each output char is twice the table char, plus one when the flag byte is 1,
                    // minus the previous output char; table chars 3 and 5 with flags 1 and 0 give
                    // 6+1-0 = 7, then 10-7 = 3.
                    while (SharedState.index < length) {
                        if (bytes[SharedState.index] == 1) {
                            out[SharedState.index] = (char) ((buf[SharedState.index] << 1) + 1 - prev);
                        } else {
                            out[SharedState.index] = (char) ((buf[SharedState.index] << 1) - prev);
                        }
                        prev = out[SharedState.index];
                        SharedState.index++;
                    }
                    buf = out;
                }
                // Rotates left by rotation places, which must not exceed length; with length 5 and
                // rotation 2, split is 3 and "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] out2 = new char[length];
                    System.arraycopy(buf, 0, out2, 0, length);
                    int split = length - rotation;
                    System.arraycopy(out2, 0, buf, split, rotation);
                    System.arraycopy(out2, rotation, buf, 0, split);
                }
                if (reverse) {
                    char[] out3 = new char[length];
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        out3[SharedState.index] = buf[(length - SharedState.index) - 1];
                        SharedState.index++;
                    }
                    buf = out3;
                }
                // shift and params[2] hold the same value, so every char is lowered by the shift.
                if (shift > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        buf[SharedState.index] = (char) (buf[SharedState.index] - params[2]);
                        SharedState.index++;
                    }
                }
                result = new String(buf);
            }
            return result;
        } catch (Throwable thrown) {
            // Every failure, including the checked UnsupportedEncodingException from getBytes,
            // propagates unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        decodeOffset = (decodeIndex + 103) % 128;
        String res = decryptString(false, "", new int[]{}).intern();
        int next = decodeOffset + 93;
        decodeIndex = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
            return res;
        }
        return res;
    }

    @Override // Step
    public final Result evaluate(RequestContext context, Callback callback) {
        // Nothing is read from context or callback; the only effect is the completion mark on a
        // new Result.
        Result result = new Result(null);
        result.markComplete();
        decodeIndex = (decodeOffset + 43) % 128;
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so a checked throwable gets out
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
