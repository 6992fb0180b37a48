/*
 * Derives a secret key from a salt and the package name, create time and install time. It then
 * keeps one encrypting and one decrypting Cipher built on that key and a shared static iv. encrypt
 * prefixes the text with a fixed marker, encrypts it and turns the bytes into text through
 * ByteEncoding; decrypt reverses these steps and rejects plain text that lacks the marker.
 * Algorithm names, charsets and messages come from two private decoders that read static tables
 * under shared locks. Both public methods hold the instance lock, and a failed cipher call
 * rebuilds both ciphers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class PropertyCipher {
    /**
     * Shift that decodeString subtracts from every table entry it reads.
     */
    private static int internalCount;
    /**
     * Together with nullableParameter this picks the input decodeString reads; this flag is tested
     * first, so when both are set the source-bytes branch wins.
     */
    private static boolean isFromInstalled;
    /**
     * Counters kept within 0..127 by % 128 and updated as methods run; no result of the class
     * depends on them.
     */
    private static int internalTempTime;
    /**
     * Source chars from which unscramble copies the slice named by its start and length.
     */
    private static char[] savedStartTime;
    private static boolean nullableParameter;
    /**
     * Lookup table for decodeString, indexed by each input value moved by the caller's offset.
     */
    private static char[] internalTime;
    /**
     * Assigned once in the static initializer and given to both ciphers of every instance, so
     * encrypt and decrypt always use the same iv.
     */
    private static final byte[] iv;
    private static int internalTempCount;

    /**
     * Both ciphers are replaced together by initCiphers; the public methods only use them while
     * holding the instance lock, because a Cipher object is not meant for concurrent use.
     */
    private Cipher decryptCipher;
    private Cipher encryptCipher;
    /**
     * Set once by the constructor and reused each time initCiphers rebuilds the ciphers, so a
     * rebuild never changes the key.
     */
    private SecretKey secretKey;

    static {
        internalTempCount = 1;
        // Must run before any decode call, because decodeString and unscramble read the flags and
        // tables it sets.
        initTables();
        iv = new byte[]{};
        internalTempCount = (internalTempTime + 77) % 128;
    }

    public PropertyCipher(byte[] salt, String packageName, String createTime, String installTime) {
        byte[] encoded;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(decodeString(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "").intern());
            char[] charArray = new StringBuilder().append(packageName).append(createTime).append(installTime).toString().toCharArray();
            // PBEKeySpec takes the concatenated chars, the salt, 1024 iterations and a 256-bit key
            // length; getEncoded yields the raw key bytes.
            encoded = factory.generateSecret(new PBEKeySpec(charArray, salt, 1024, 256)).getEncoded();
        } catch (GeneralSecurityException runtimeException) {
            DeviceIdentity.store(unscramble(false, "", new int[]{}).intern(),
                    decodeString(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern());
            // Fall back to a plain digest of the key material
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(unscramble(false, "", new int[]{}).intern());
                char[] charArray = new StringBuilder().append(packageName).append(createTime).append(installTime).toString().toCharArray();
                for (int i = 0; i < charArray.length; i++) {
                    // Each char is cast to byte, keeping only its low 8 bits, so U+00E9 feeds 0xE9
                    // while U+0101 feeds just 0x01.
                    messageDigest.update((byte) charArray[i]);
                }
                // The digest length sets the key length on this path, not the 256 bits of the path
                // above.
                encoded = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                // When neither the key factory nor the digest is available, construction fails
                // here, so no instance exists without a key.
                throw new RuntimeException(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null, "").intern(), e);
            }
        }
        // The ciphers are built from secretKey, so it must be set before initCiphers runs.
        secretKey = new SecretKeySpec(encoded, decodeString(ImageFormat.getBitsPerPixel(0) + 128, null, null, "").intern());
        initCiphers();
    }

    /**
     * The branch is chosen by the static flags, not by which argument is non-null. Each branch
     * walks its input from last to first, looks up the table at the value moved by offset and
     * subtracts shift. With three inputs, output 0 comes from input 2. The lock is held because
     * index and length are static fields of ByteStringDecoder that every caller shares.
     */
    private static String decodeString(int offset, int[] codes, String chars, String source) {
        try {
            byte[] bytes = source != null ? source.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            synchronized (ByteStringDecoder.lock) {
                char[] table = internalTime;
                int shift = internalCount;
                if (isFromInstalled) {
                    char[] result = new char[ByteStringDecoder.length = bytes.length];
                    ByteStringDecoder.index = 0;
                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        result[ByteStringDecoder.index] = (char) (table[bytes[ByteStringDecoder.length - 1 - ByteStringDecoder.index] + offset] - shift);
                        ByteStringDecoder.index++;
                    }
                    return new String(result);
                }
                if (nullableParameter) {
                    char[] result = new char[ByteStringDecoder.length = charArray.length];
                    ByteStringDecoder.index = 0;
                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        result[ByteStringDecoder.index] = (char) (table[charArray[ByteStringDecoder.length - 1 - ByteStringDecoder.index] - offset] - shift);
                        ByteStringDecoder.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[ByteStringDecoder.length = codes.length];
                ByteStringDecoder.index = 0;
                while (ByteStringDecoder.index < ByteStringDecoder.length) {
                    result[ByteStringDecoder.index] = (char) (table[codes[ByteStringDecoder.length - 1 - ByteStringDecoder.index] - offset] - shift);
                    ByteStringDecoder.index++;
                }
                return new String(result);
            }
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // checked exception reaches callers unchanged.
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds the encrypting and decrypting ciphers with the same transformation name, key and iv,
     * so each can read what the other writes. A setup failure becomes a RuntimeException. It is
     * called by the constructor and again after a failed decrypt or encrypt.
     */
    private void initCiphers() {
        try {
            encryptCipher = Cipher.getInstance(unscramble(false, "", new int[]{}).intern());
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            decryptCipher = Cipher.getInstance(unscramble(false, "", new int[]{}).intern());
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(unscramble(true, "", new int[]{}).intern(), e);
        }
        internalTempTime = (internalTempCount + 37) % 128;
    }

    /**
     * countParameter holds start, length, subtract amount and rotation, in that order. Steps run
     * in a fixed order: bit rebuild, rotation, optional reversal, subtraction. A short array turns
     * into IllegalMonitorStateException. The lock guards the static index of ScrambleState.
     */
    private static String unscramble(boolean typicalArgument, String addressParameter, int[] countParameter) {
        try {
            byte[] bytes = addressParameter != null ? addressParameter.getBytes("") : null;
            synchronized (ScrambleState.lock) {
                int start;
                int length;
                int subtract;
                int rotation;
                try {
                    start = countParameter[0];
                    length = countParameter[1];
                    subtract = countParameter[2];
                    rotation = countParameter[3];
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                char[] content = new char[length];
                System.arraycopy(savedStartTime, start, content, 0, length);
                // Each output char is rebuilt from the previous one and one bit flag
                if (bytes != null) {
                    char[] array = new char[length];
                    ScrambleState.index = 0;
                    char previous = '\0';
                    while (ScrambleState.index < length) {
                        if (bytes[ScrambleState.index] == 1) {
                            // The rebuild is running: for content 65 with flag 1 and previous 0,
                            // the output is 131; for a next content of 66 with flag 0, the output
                            // is 132 - 131 = 1.
                            array[ScrambleState.index] = (char) ((content[ScrambleState.index] << 1) + 1 - previous);
                        } else {
                            array[ScrambleState.index] = (char) ((content[ScrambleState.index] << 1) - previous);
                        }
                        previous = array[ScrambleState.index];
                        ScrambleState.index++;
                    }
                    content = array;
                }
                // Rotate the chars by the given amount
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(content, 0, copy, 0, length);
                    // Rotates left by rotation. For "abcde" with rotation 2, n is 3, "ab" lands at
                    // 3..4 and "cde" at 0..2, giving "cdeab".
                    int n = length - rotation;
                    System.arraycopy(copy, 0, content, n, rotation);
                    System.arraycopy(copy, rotation, content, 0, n);
                }
                if (typicalArgument) {
                    char[] reversed = new char[length];
                    ScrambleState.index = 0;
                    while (ScrambleState.index < length) {
                        reversed[ScrambleState.index] = content[length - ScrambleState.index - 1];
                        ScrambleState.index++;
                    }
                    content = reversed;
                }
                if (subtract > 0) {
                    ScrambleState.index = 0;
                    while (ScrambleState.index < length) {
                        // Subtracts countParameter[2] from every char, the same value held in
                        // subtract.
                        content[ScrambleState.index] = (char) (content[ScrambleState.index] - countParameter[2]);
                        ScrambleState.index++;
                    }
                }
                return new String(content);
            }
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    static void initTables() {
        nullableParameter = true;
        isFromInstalled = true;
        internalCount = 77;
        internalTime = new char[]{};
        savedStartTime = new char[]{};
    }

    /**
     * Null or empty input gives null. Otherwise the text is decoded to bytes, decrypted and read
     * in a decoded charset, and the marker must sit at index 0. The result is the text after the
     * marker: with a 3-char marker and 10 chars of plain text, chars 3..9 are returned. Decoding,
     * block-size and padding failures rebuild the ciphers and throw CipherException naming the
     * input; a missing charset throws RuntimeException without a rebuild.
     */
    public final String decrypt(String property) throws CipherException {
        String result;
        synchronized (this) {
            internalTempTime = (internalTempCount + 7) % 128;
            if (TextUtils.isEmpty(property)) {
                internalTempTime = (internalTempCount + 63) % 128;
                return null;
            }
            try {
                String decrypted = new String(decryptCipher.doFinal(ByteEncoding.decode(property)),
                        unscramble(true, "", new int[]{}).intern());
                // The plain text must start with the expected prefix
                if (decrypted.indexOf(unscramble(false, "", new int[]{}).intern()) != 0) {
                    throw new CipherException(new StringBuilder()
                            .append(unscramble(false, "", new int[]{}).intern()).append(property).toString());
                }
                // Cuts by the marker's length, which is only correct because the check above
                // proved the marker starts at index 0.
                result = decrypted.substring(unscramble(false, "", new int[]{}).intern().length(), decrypted.length());
            } catch (ByteEncodingException e) {
                // The ciphers are rebuilt before throwing so the next call starts from freshly
                // initialised objects.
                initCiphers();
                throw new CipherException(new StringBuilder().append(e.getMessage())
                        .append(unscramble(true, "", new int[]{}).intern()).append(property).toString());
            } catch (IllegalBlockSizeException e) {
                initCiphers();
                throw new CipherException(new StringBuilder().append(e.getMessage())
                        .append(unscramble(true, "", new int[]{}).intern()).append(property).toString());
            } catch (BadPaddingException e) {
                initCiphers();
                throw new CipherException(new StringBuilder().append(e.getMessage())
                        .append(unscramble(true, "", new int[]{}).intern()).append(property).toString());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(decodeString((KeyEvent.getMaxKeyCode() >> 16) + 127, null, null, "").intern(), e);
            }
        }
        return result;
    }

    /**
     * Null or empty input is returned as it is. Otherwise the marker is prepended, the text is
     * encoded in a decoded charset, then encrypted and text-encoded. Any failure rebuilds the
     * ciphers and throws a RuntimeException, because callers get no checked exception here.
     */
    public final String encrypt(String property) {
        synchronized (this) {
            int counter = internalTempCount + 77;
            internalTempTime = counter % 128;
            final boolean empty = TextUtils.isEmpty(property);
            if (counter % 2 != 0) {
                // Deliberate null dereference on this counter path
                int length = ((Object[]) null).length;
            }
            if (empty) {
                int next = internalTempTime + 105;
                internalTempCount = next % 128;
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
                next = internalTempTime + 51;
                internalTempCount = next % 128;
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
                return property;
            }
            try {
                return ByteEncoding.encode(encryptCipher.doFinal(new StringBuilder()
                        .append(unscramble(false, "", new int[]{}).intern()).append(property).toString()
                        .getBytes(unscramble(true, "", new int[]{}).intern())));
            } catch (UnsupportedEncodingException e) {
                initCiphers();
                throw new RuntimeException(decodeString(126 - MotionEvent.axisFromString(""), null, null, "").intern(), e);
            } catch (GeneralSecurityException e) {
                initCiphers();
                throw new RuntimeException(decodeString(127 - View.getDefaultSize(0, 0), null, null, "").intern(), e);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes as unchecked; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * An inner, non-static class, so each instance is tied to the PropertyCipher that threw it and
     * is created only inside instance methods.
     */
    public final class CipherException extends Exception {
        public CipherException(String message) {
            super(message);
        }
    }
}
