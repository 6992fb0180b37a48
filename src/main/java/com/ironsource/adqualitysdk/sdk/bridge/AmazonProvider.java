/*
 * Supplies AdCallback data for the SDK whose entry class is DTBAdRequest. It returns that class, a
 * key, a value, a string pair and an ApsDtbBridge, and every string comes from the private decode
 * with a seed. Each seed is a constant combined with an Android call, such as
 * Drawable.resolveOpacity(0, 0) + 47653. The static flowIndex and flowCounter fields are shared by
 * all methods and change on each call, and getSdkClass and getPair throw on one parity of their
 * step.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.device.ads.DTBAdRequest;

public final class AmazonProvider implements AdCallback {

    // Key used by decode().
    private static long cipherKey = -5781941757102516069L;
    // Control-flow counters; odd states take branches that throw.
    private static int flowIndex = 1;
    private static int flowCounter;

    @Override
    public final Class getSdkClass() {
        int step = flowCounter + 27;
        flowIndex = step % 128;
        // Because 27 is odd, step is odd only when flowCounter is even. For example, flowCounter 0
        // gives step 27 and returns the class, while flowCounter 1 gives 28 and throws.
        if (step % 2 != 0) {
            return DTBAdRequest.class;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final String getKey() {
        flowIndex = (flowCounter + 91) % 128;
        String name = decode("", Drawable.resolveOpacity(0, 0) + 47653).intern();
        flowIndex = (flowCounter + 59) % 128;
        return name;
    }

    @Override
    public final String getValue() {
        int step = flowIndex + 91;
        flowCounter = step % 128;
        // The step parity picks the seed: an odd step divides 23138 by View.resolveSize(1, 0), and
        // an even step adds 32423 to View.resolveSize(0, 0).
        return decode("",
                step % 2 != 0 ? 23138 / View.resolveSize(1, 0) : View.resolveSize(0, 0) + 32423).intern();
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(
                decode("", 61007 - TextUtils.indexOf("", "", 0, 0)).intern(),
                decode("", 43717 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        int step = flowIndex + 5;
        flowCounter = step % 128;
        // With the initial flowIndex of 1, step is 6 and the pair is returned. An even flowIndex
        // makes step odd, so the call throws after both strings are decoded.
        if (step % 2 == 0) {
            return pair;
        }
        throw new NullPointerException();
    }

    @Override
    public final BridgeBase getResult() {
        ApsDtbBridge bridge = new ApsDtbBridge(decode("",
                32423 - ExpandableListView.getPackedPositionType(0L)).intern());
        flowIndex = (flowCounter + 21) % 128;
        return bridge;
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decode(String input, int seed) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        // StringEncryption.seed and index are static scratch fields, and TaskList's decode uses
        // the same ones. The whole loop must therefore hold StringEncryption.lock, or concurrent
        // decodes would overwrite each other's position.
        synchronized (StringEncryption.lock) {
            StringEncryption.seed = seed;
            char[] out = new char[chars.length];
            StringEncryption.index = 0;
            while (StringEncryption.index < chars.length) {
                // Each character is XORed with index * seed and with cipherKey, and the char cast
                // keeps the low 16 bits. At index 0 the seed term is 0, so only the key changes
                // the first character.
                out[StringEncryption.index] = (char) (int) (chars[StringEncryption.index]
                        ^ StringEncryption.index * StringEncryption.seed ^ cipherKey);
                StringEncryption.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
