/*
 * The SDK's one text codec for binary data (cipher output, signatures): Base64 without line breaks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Base64;

final class ByteEncoding {
    private ByteEncoding() {
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    static byte[] decode(String text) throws ByteEncodingException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new ByteEncodingException(e.getMessage());
        }
    }
}
