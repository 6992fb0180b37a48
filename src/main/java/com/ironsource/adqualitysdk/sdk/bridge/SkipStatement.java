/*
 * A statement step whose evaluate leaves context and callback alone and returns a fresh Result on
 * which skip has been called. Its toString text comes from decodeKeyed, which expands keyValue and
 * the input through StringCipher.transform and then XOR-decodes the buffer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

public final class SkipStatement extends Step {
    private static long keyValue = -2906412705792494742L;
    private static int tempState;
    private static int stateIndex = 1;

    // Decodes an obfuscated string constant; the first four chars are the key block.
    private static String decodeKeyed(String s, int length) {
        String message;
        char[] key = s != null ? s.toCharArray() : null;
        // transform and the loop below both use StringCipher's static fields, so the lock has to
        // cover both.
        synchronized (StringCipher.lock) {
            char[] result = StringCipher.transform(keyValue, key, length);
            StringCipher.index = 4;
            while (StringCipher.index < result.length) {
                StringCipher.temp = StringCipher.index - 4;
                // From index 4 on, each char is XORed with one of the first four chars (index mod
                // 4) and with the low 16 bits of (index - 4) * keyValue; those first four chars
                // are then left out of the returned string.
                result[StringCipher.index] = (char) (result[StringCipher.index] ^ (result[StringCipher.index % 4] ^ (StringCipher.temp * keyValue)));
                StringCipher.index++;
            }
            message = new String(result, 4, result.length - 4);
        }
        return message;
    }

    @Override
    public final String toString() {
        tempState = (stateIndex + 27) % 128;
        String result = decodeKeyed("", KeyEvent.getDeadChar(0, 0)).intern();
        stateIndex = (tempState + 41) % 128;
        return result;
    }

    @Override // Step
    public final Result evaluate(RequestContext context, Callback callback) {
        Result result = new Result(null);
        result.skip();
        stateIndex = (tempState + 39) % 128;
        return result;
    }
}
