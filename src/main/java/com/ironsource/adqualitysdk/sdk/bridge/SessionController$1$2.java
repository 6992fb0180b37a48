/*
 * Task run after an activity is destroyed. If the owning SessionController is still marked
 * running, it passes a decoded source name to the controller's session handler, then clears the
 * running flag. Later runs then do nothing until something sets the flag again.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

final class SessionController$1$2 extends Task {
    private static int guard = 1;
    private static int counter;
    /**
     * Fixed seed for StringCipher.keyStream and for the per-position mask in decryptString.
     */
    private static long key = -442132197922085680L;

    private SessionController$1 outer;

    SessionController$1$2(SessionController$1 outerClass) {
        super();
        this.outer = outerClass;
    }

    // Decodes a string constant from a key stream; the first four chars are the seed.
    private static String decryptString(String input, int arg1) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.keyStream(key, chars, arg1);
            StringCipher.index = 4;
            while (StringCipher.index < decoded.length) {
                StringCipher.shifted = StringCipher.index - 4;
                long k = key;
                int mod = StringCipher.index % 4;
                // Each char past the seed is XORed with seed char index % 4 and with (index - 4) *
                // key, cut to 16 bits; for index 6 that is seed char 2 and 2 * key.
                decoded[StringCipher.index] = (char) (decoded[StringCipher.index] ^ decoded[mod] ^ StringCipher.shifted * k);
                StringCipher.index++;
            }
            // The four seed chars are dropped, so decoded must hold at least four chars.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    @Override
    public final void execute() throws Exception {
        try {
            int next = counter + 115;
            guard = next % 128;
            int prev = next % 2;
            if (!(prev != 0)) {
                SessionController.isRunning(this.outer.outer);
                try {
                    throw new NullPointerException();
                } finally {
                }
            }
            if (SessionController.isRunning(this.outer.outer)) {
                String reason = decryptString("", -1 - TextUtils.lastIndexOf("", '0', 0));
                String sourceName = reason.intern();
                SessionController.getSession(this.outer.outer).handle(sourceName);
                SessionController.setRunning(this.outer.outer, false);
                int temp = counter + 23;
                guard = temp % 128;
            }
        } catch (Throwable e) {
            throw e;
        }
    }
}
