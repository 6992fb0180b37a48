/*
 * Thrown by ByteEncoding.decode when the text is not valid Base64.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ByteEncodingException extends Exception {
    ByteEncodingException(String message) {
        super(message);
    }
}
