/*
 * Builds a script from a template held in a shared ProxyConfig and runs it in a WebView.
 * buildScript takes the config's host string as the template and replaces placeholder patterns
 * with the app token, the path, the query (or nothing) and the payload. setValues must be called
 * before inject, because buildScript reads the static valuesSource. inject catches any failure
 * from building or running the script and logs its message.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.regex.Matcher;

final public class WebViewScriptInjector {

    private final String payload;
    /**
     * When true the query placeholder receives the config query; when false that placeholder is
     * removed.
     */
    private final boolean useVolume;
    /**
     * Static, so it is shared by every injector and the last setValues call wins.
     */
    private static ProxyConfig valuesSource;


    public WebViewScriptInjector(String payload, boolean useVolume) {
        this.payload = payload;
        this.useVolume = useVolume;
    }

    public static void setValues(ProxyConfig values) {
        valuesSource = values;

    }

    private static String getAppToken() {
        return AppConfig.getInstance().getAppInfo().getToken();
    }

    /**
     * The payload is substituted last, so pattern text inside it is never rewritten, while values
     * inserted earlier can still be matched by later patterns. Matcher.quoteReplacement keeps any
     * $ or \ in the values literal.
     */
    private String buildScript() {
        String value = valuesSource.getHost();
        value = value.replaceAll(decodeString(new int[]{}, 24 + TextUtils.indexOf("", '0', 0, 0)).intern(), Matcher.quoteReplacement(getAppToken()));
        value = value.replaceAll(decodeString(new int[]{}, 17 + TextUtils.getOffsetAfter("", 0)).intern(), Matcher.quoteReplacement(valuesSource.getPath()));
        value = useVolume ? value.replaceAll(decodeString(new int[]{}, 16 + (int) (AudioTrack.getMinVolume() > 0 ? 1 : (AudioTrack.getMinVolume() == 0 ? 0 : -1))).intern(), Matcher.quoteReplacement(valuesSource.getQuery())) : value.replaceAll(decodeString(new int[]{}, 16 + (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), "");
        value = value.replaceAll(decodeString(new int[]{}, 20 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), Matcher.quoteReplacement(payload));

        return value;
    }

    public final void inject(WebView webView) {
        try {
            // A null valuesSource fails inside buildScript and is caught here as well.
            ClientAccessor.evaluate(webView, buildScript());
        } catch (Exception e) {
            Logger.logMessage(decodeString(new int[]{}, 17 + (ViewConfiguration.getScrollBarSize() >> 8)).intern(), decodeString(new int[]{}, 31 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * Decodes an obfuscated string with a 16-round block cipher over pairs of ints.
     */
    private static String decodeString(int[] encoded, int i) {
        // The lock serializes use of the shared static BlockCipher fields.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[encoded.length << 1];
            // Works on a copy, so changes made to key here never reach the static cipherKey.
            int[] key = (int[]) cipherKey.clone();
            BlockCipher.index = 0;
            // Each pass reads two ints and writes four chars, so two ints yield four chars.
            while (BlockCipher.index < encoded.length) {
                block[0] = (char)(encoded[BlockCipher.index] >> 16);
                block[1] = (char) encoded[BlockCipher.index];
                block[2] = (char)(encoded[BlockCipher.index + 1] >> 16);
                block[3] = (char) encoded[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.permuteKey(key);
                int r = 0;
                // Each round XORs left with key[r], runs it through feistel, XORs the result into
                // right, then swaps the halves.
                while (r < 16) {
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= key[r]) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                    r++;
                }
                // This swap undoes the last round's swap before key[16] and key[17] are XORed in.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right ^= key[16];
                BlockCipher.left ^= key[17];
                int l = BlockCipher.left, n = BlockCipher.right;
                block[0] = (char)(BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char)(BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.permuteKey(key);
                output[BlockCipher.index << 1] = block[0];
                output[(BlockCipher.index << 1) + 1] = block[1];
                output[(BlockCipher.index << 1) + 2] = block[2];
                output[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // Only the first i chars are returned, so i sets the string's length.
            return new String(output, 0, i);
        }
    }

    private static int[] cipherKey = {};
}
