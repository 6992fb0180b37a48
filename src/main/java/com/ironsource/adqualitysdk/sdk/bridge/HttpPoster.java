/*
 * Sends JSON events by HTTP POST and fetches URLs by GET, wrapping each outcome in a Response that
 * holds the body, status code, status message and elapsed milliseconds. A POST runs
 * openPostConnection, then prepareBody, then writeBody, then readResponse. prepareBody serializes
 * the JSON, splices in an HmacHelper signature before the closing brace, encodes the text, and
 * gzips it when it is longer than 256 characters. A GET skips the body steps. Both public calls
 * catch any Throwable, log it through Logger and return null. The two string helpers build the
 * method, header and log strings at runtime, and each locks a shared monitor because its working
 * state sits in static fields of another class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpPoster {
    /**
     * Counters kept modulo 128: each step reads one and writes the other, so both always stay in
     * 0..127.
     */
    private static int stateCounterA;
    private static int stateCounterB = 1;

    // Decrypts a string stored as pairs of 32-bit blocks with a 16-round Feistel cipher.
    private static String decryptXtea(int[] data, int keyLength) {
        String result;
        // The whole conversion holds BlockCipher.lock because left, right and index are static
        // fields shared by every caller, and interleaved threads would mix their blocks.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each input int carries two chars, so the buffer is twice the input length, and
            // keyLength later trims it to the real string length.
            char[] chars = new char[data.length << 1];
            // Works on a clone, so the reverseKeys calls below only reorder this copy and never
            // the stored key array.
            int[] roundKeys = (int[]) HttpPoster.xteaKey.clone();
            BlockCipher.index = 0;
            // Consumes two ints (one 64-bit block) per pass, so data.length must be even.
            while (BlockCipher.index < data.length) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                // Rebuilds each 32-bit half from its two 16-bit chars.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.reverseKeys(roundKeys);
                // Each of the 16 rounds XORs a round key into left, mixes it through f1 into
                // right, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.f1(BlockCipher.left ^= roundKeys[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the final round's swap and applies keys 16 and 17, which is why the key
                // array has 18 entries.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ roundKeys[16];
                BlockCipher.left ^= roundKeys[17];
                int outLeft = BlockCipher.left;
                int outRight = BlockCipher.right;
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.reverseKeys(roundKeys);
                // Output goes at twice the int index because each int produced two chars.
                chars[BlockCipher.index << 1] = block[0];
                chars[(BlockCipher.index << 1) + 1] = block[1];
                chars[(BlockCipher.index << 1) + 2] = block[2];
                chars[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // For example, the post failure message passes (myPid >> 22) + 28, which is 28 for any
            // pid below 4194304.
            result = new String(chars, 0, keyLength);
        }
        return result;
    }

    /**
     * The whole request sits in one catch of Throwable, so a malformed URL, an unreachable host or
     * an encoding failure all return null. The timer starts after prepareBody, so elapsed covers
     * writing and reading but not signing or compression.
     */
    public static Response post(JSONObject event, String url) {
        stateCounterA = (stateCounterB + 95) % 128;
        try {
            Response response;
            HttpURLConnection connection = openPostConnection(url);
            byte[] body = prepareBody(connection, event);
            long start = SdkUtils.elapsedRealtime();
            writeBody(connection, body);
            String respBody = readResponse(connection);
            // readResponse handles its own errors. An error status whose input stream throws
            // therefore still reaches this line, and its Response carries a null body with a real
            // code and message.
            int respCode = connection.getResponseCode();
            String respMessage = connection.getResponseMessage();
            // Only codes of 400 and above disconnect here, and lower codes leave the connection as
            // it is.
            if (respCode >= 400) {
                connection.disconnect();
            }
            // For example, a start of 1000 ms and a finish of 1250 ms give elapsed 250.
            long elapsed = SdkUtils.elapsedRealtime() - start;
            response = new Response(respBody, respCode, respMessage, elapsed);
            stateCounterB = (stateCounterA + 101) % 128;
            return response;
        } catch (Throwable t) {
            String tag = HttpPoster.decodeString(372046363 - View.MeasureSpec.getMode(0), (byte) (-9 - TextUtils.indexOf("", "", 0, 0)), 592894675 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (short) View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0', 0) - 121).intern();
            StringBuilder sb = new StringBuilder();
            int myPid = android.os.Process.myPid();
            sb.append(decryptXtea(new int[]{1818452165, -1037753048, 1444162992, -1413816312, -1027140817, 1554307046, 492410775, -1510539005, -1716419041, 380228301, 282921868, -1122080654, 438519033, 1505875427}, (myPid >> 22) + 28).intern());
            sb.append(t.getLocalizedMessage());
            Logger.logThrowable(tag, sb.toString(), t);
            return null;
        }
    }

    /**
     * Follows the same flow as post without a body. getInputStream inside readResponse connects
     * implicitly, and the timer starts before the read.
     */
    public static Response get(String url) {
        stateCounterB = (stateCounterA + 81) % 128;
        try {
            HttpURLConnection connection = openGetConnection(url);
            long start = SdkUtils.elapsedRealtime();
            String respBody = readResponse(connection);
            int respCode = connection.getResponseCode();
            String respMessage = connection.getResponseMessage();
            if (respCode >= 400) {
                connection.disconnect();
                stateCounterA = (stateCounterB + 59) % 128;
            }
            long elapsed = SdkUtils.elapsedRealtime() - start;
            return new Response(respBody, respCode, respMessage, elapsed);
        } catch (Throwable t) {
            float complexToFloat = TypedValue.complexToFloat(0);
            String tag = HttpPoster.decodeString(372046363 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), (byte) (TextUtils.getOffsetAfter("", 0) - 9), android.os.Process.getGidForName("") + 592894676, (short) (-1 - TextUtils.indexOf("", '0', 0, 0)), -122 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
            StringBuilder sb = new StringBuilder();
            sb.append(HttpPoster.decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 372046354, (byte) (TextUtils.indexOf("", '0', 0) - 89), TextUtils.lastIndexOf("", '0', 0) + 592894684, (short) View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.lastIndexOf("", '0') - 121).intern());
            sb.append(t.getLocalizedMessage());
            Logger.logThrowable(tag, sb.toString(), t);
            return null;
        }
    }

    public static String getBody(Response response) {
        // A null Response, which is what a failed post or get returns, gives a null body.
        if (response != null) {
            String body = response.getBody();
            int counter = stateCounterB + 125;
            stateCounterA = counter % 128;
            if (counter % 2 == 0) {
                return body;
            }
            int length = ((Object[]) null).length;
            return body;
        }
        int counter = stateCounterB + 117;
        stateCounterA = counter % 128;
        if (counter % 2 == 0) {
            return null;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Builds a connection for sending a body. The method and one header come from decryptXtea,
     * caching is off, input and output are both enabled, and the connect and read timeouts are
     * each 60000 ms.
     */
    private static HttpURLConnection openPostConnection(String url) throws IOException {
        URL httpUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
        connection.setRequestMethod(decryptXtea(new int[]{1093125302, 1578898114}, 4 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
        connection.setRequestProperty(decryptXtea(new int[]{2078578438, -567835712, 137210474, -1766116587, 220276969, 512977001}, 12 - Color.blue(0)).intern(), decryptXtea(new int[]{781897851, 697183472, -1958886228, -1433452758, -1371874124, -216961023, 426521450, -249838132, -1523766745, -737964767, 1810855551, -1562927697, -540794080, 1292967291, 1014090194, 323348819}, 31 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        int counter = stateCounterA + 23;
        stateCounterB = counter % 128;
        if (counter % 2 != 0) {
            return connection;
        }
        throw new NullPointerException();
    }

    private static byte[] prepareBody(HttpURLConnection connection, JSONObject event) throws JSONException, UnsupportedEncodingException {
        // This must run before writeBody, because request properties such as the compression
        // header can only be set before connect.
        stateCounterA = (stateCounterB + 1) % 128;
        String json = buildPayload(event);
        long threadTime = SystemClock.currentThreadTimeMillis();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        // The charset name comes from decodeString. An unknown name raises
        // UnsupportedEncodingException, which ends in post's catch.
        byte[] bytes = json.getBytes(decodeString(TextUtils.indexOf("", "", 0, 0) + 372046370, (byte) (13 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), android.os.Process.getGidForName("") + 592894711, (short) View.resolveSize(0, 0), -122 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern());
        // Large payloads are sent gzip-compressed
        if (isOversized(json)) {
            stateCounterA = (stateCounterB + 95) % 128;
            // The extra header is set only on this branch, so small bodies go out uncompressed and
            // without it.
            connection.setRequestProperty(decryptXtea(new int[]{2078578438, -567835712, 137210474, -1766116587, -1404538711, 1839594201, 1971052147, 1547359900}, Color.rgb(0, 0, 0) + 16777232).intern(), decodeString(372046388 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) (-62 - TextUtils.indexOf("", '0', 0, 0)), Color.alpha(0) + 592894715, (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), (ViewConfiguration.getJumpTapTimeout() >> 16) - 122).intern());
            bytes = gzip(bytes);
        }
        return bytes;
    }

    private static boolean isOversized(String json) {
        // Counts chars of the JSON text, not encoded bytes. A 256-character payload stays plain
        // and a 257-character one is compressed.
        stateCounterA = (stateCounterB + 55) % 128;
        if (json.length() > 256) {
            stateCounterA = (stateCounterB + 25) % 128;
            return true;
        }
        return false;
    }

    private static void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        // Connects explicitly. The DataOutputStream wrapper passes the bytes through unchanged. A
        // write failure propagates to post's catch, while a close failure is ignored by
        // closeQuietly.
        connection.connect();
        OutputStream outputStream = new DataOutputStream(connection.getOutputStream());
        outputStream.write(body);
        outputStream.flush();
        closeQuietly(outputStream);
        int counter = stateCounterA + 69;
        stateCounterB = counter % 128;
        if (counter % 2 != 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Joins lines with '\r' and adds no trailing separator, so a reply of "a\nb\n" reads back as
     * "a\rb" and the original line endings are lost. Any failure is logged and yields null.
     */
    private static String readResponse(HttpURLConnection connection) {
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        try {
            inputStream = connection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Adds a separator only between lines, so the first line gets none.
                if (buffer.length() > 0) {
                    buffer.append('\r');
                }
                buffer.append(line);
                stateCounterA = (stateCounterB + 51) % 128;
            }
            String body = buffer.toString();
            // Closing the underlying stream before the reader is harmless, because closeQuietly
            // ignores any error from the second close.
            closeQuietly(inputStream);
            closeQuietly(bufferedReader);
            stateCounterB = (stateCounterA + 49) % 128;
            return body;
        } catch (Throwable e) {
            try {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                String tag = HttpPoster.decodeString(372046363 - ExpandableListView.getPackedPositionGroup(0L), (byte) (-8 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), 592894675 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (short) (ExpandableListView.getPackedPositionChild(0L) + 1), -123 - TextUtils.indexOf("", '0', 0, 0)).intern();
                float minVolume = AudioTrack.getMinVolume();
                String message = HttpPoster.decodeString(View.MeasureSpec.getSize(0) + 372046354, (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 55), 592894719 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), -122 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
                Logger.logThrowable(tag, message, e);
            } finally {
                closeQuietly(inputStream);
                closeQuietly(bufferedReader);
            }
            return null;
        }
    }

    /**
     * Sets only the method and leaves timeouts and caching at the platform defaults, unlike the
     * POST connection.
     */
    private static HttpURLConnection openGetConnection(String url) throws IOException {
        URL httpUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
        connection.setRequestMethod(decryptXtea(new int[]{-2084259434, -1807982095}, 3 - TextUtils.indexOf("", "", 0, 0)).intern());
        stateCounterA = (stateCounterB + 7) % 128;
        return connection;
    }

    /**
     * Accepts null and swallows any Throwable thrown by close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            stateCounterA = (stateCounterB + 49) % 128;
            try {
                closeable.close();
            } catch (Throwable th) {
                return;
            }
        }
        stateCounterA = (stateCounterB + 13) % 128;
    }

    // Inserts the signature of the serialized JSON before its closing brace.
    private static String buildPayload(JSONObject json) {
        // The signature covers exactly this serialized text, taken before anything is spliced in.
        String body = json.toString();
        String hmac = HmacHelper.computeHmac(body);
        // Cuts at the last '}', dropping the closing brace, so {"a":1} becomes {"a":1.
        // JSONObject.toString ends with '}', so lastIndexOf finds it.
        String head = body.substring(0, body.lastIndexOf('}'));
        StringBuilder sb = new StringBuilder();
        sb.append(head);
        // After the truncated text come a runtime-built prefix, the signature, and a runtime-built
        // suffix of length 2 (lastIndexOf on an empty string is -1).
        sb.append(HttpPoster.decodeString(372046329 - View.combineMeasuredStates(0, 0), (byte) (-81 - View.MeasureSpec.getSize(0)), 592894741 - Color.alpha(0), (short) (-1 - TextUtils.lastIndexOf("", '0', 0)), Color.red(0) - 122).intern());
        sb.append(hmac);
        sb.append(decryptXtea(new int[]{-1694494207, 1957964902}, TextUtils.lastIndexOf("", '0') + 3).intern());
        String data = sb.toString();
        int counter = stateCounterA + 53;
        stateCounterB = counter % 128;
        if (counter % 2 != 0) {
            return data;
        }
        throw new NullPointerException();
    }

    /**
     * Compresses in memory. close must come before toByteArray because GZIPOutputStream writes its
     * trailer on close. Nulling the reference afterwards keeps finally from closing twice, and any
     * failure is rethrown unchecked into post's catch.
     */
    private static byte[] gzip(byte[] data) {
        GZIPOutputStream outputStream = null;
        byte[] result;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            outputStream = new GZIPOutputStream(os);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            outputStream = null;
            result = os.toByteArray();
            stateCounterA = (stateCounterB + 47) % 128;
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception th) {
                }
            }
        }
    }

    // Decodes a string from the byte table, each character derived from the previous one.
    private static String decodeString(int firstPart, byte secondPartMod, int thirdPart, short fourthPart, int fifthPart) {
        String result;
        // Holds DecodeState3.lock because position, key, current, previous and count are static
        // fields shared across callers.
        synchronized (DecodeState3.lock) {
            StringBuilder sb = new StringBuilder();
            int shift = HttpPoster.keyShift;
            // The length is fifthPart plus keyShift. For example, fifthPart -122 with keyShift 121
            // sums to -1, which instead reads the length from the table entry at thirdPart +
            // keyOffset2.
            int length = fifthPart + shift;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = HttpPoster.byteTable;
                // byteTable is read first, and shortTable is used only when byteTable is null.
                if (table != null) {
                    length = (byte) (table[HttpPoster.keyOffset2 + thirdPart] + shift);
                } else {
                    length = (short) (HttpPoster.shortTable[HttpPoster.keyOffset2 + thirdPart] + shift);
                }
            }
            // A zero or negative length yields an empty string.
            if (length > 0) {
                // Points at the last entry of this string's run; fromTable adds one when the first
                // entry held the length. Reading walks backward, one entry per character.
                DecodeState3.position = thirdPart + length - 2 + HttpPoster.keyOffset2 + fromTable;
                DecodeState3.key = secondPartMod;
                // The first character is firstPart plus keyOffset1. Each later character adds the
                // previous one to a table entry offset by fourthPart and XORed with key.
                DecodeState3.current = (char) (firstPart + HttpPoster.keyOffset1);
                sb.append(DecodeState3.current);
                DecodeState3.previous = DecodeState3.current;
                DecodeState3.count = 1;
                while (DecodeState3.count < length) {
                    byte[] table = HttpPoster.byteTable;
                    if (table != null) {
                        DecodeState3.current = (char) (DecodeState3.previous + ((byte) (table[DecodeState3.position--] + fourthPart) ^ DecodeState3.key));
                    } else {
                        DecodeState3.current = (char) (DecodeState3.previous + ((short) (HttpPoster.shortTable[DecodeState3.position--] + fourthPart) ^ DecodeState3.key));
                    }
                    sb.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                    DecodeState3.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }
    /**
     * keyOffset1 offsets firstPart, keyOffset2 offsets thirdPart into the table, and keyShift
     * offsets fifthPart and any length read from the table.
     */
    private static int keyOffset1 = -372046285;
    private static int keyShift = 121;
    private static int keyOffset2 = -592894675;

    /**
     * Source entries that decodeString reads backward from a computed position.
     */
    private static byte[] byteTable = {-113, -16, -12, 2, -24, 22, -8, -32, -94,
            64, 96, -89, -88, 86, -94, -86,
            85, -12, 10, -87, 88, -31, 31, 95,
            -93, -93, 80, -81, 84, -11, 8, -91,
            91, -90, -117, -116, 7, -21, -2, -13,
            -117, -60, 44, -48, -99, -59, 50,
            -56, -56, -54, 57, -60, 101, -114,
            -50, 50, -62, 55, 56, -55, 112, -103,
            52, -54, 55, 26, -114, 71, -73, 0,
            -92, -23, 89};

    /**
     * Never assigned here; decodeString reads it only when byteTable is null.
     */
    private static short[] shortTable;

    // Cipher key (18 round keys)
    private static int[] xteaKey = new int[18];
}
