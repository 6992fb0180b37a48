/*
 * Supplies AdCallback data for the SDK whose entry class is AppLovinSdk. The key, the value, both
 * pair strings and the string given to TokenBridge are each a slice of the static table, chosen by
 * a length and a start offset and then XORed by decode. Each argument is a constant combined with
 * an Android call, such as 8 - (ViewConfiguration.getTapTimeout() >> 16). flowIndex and
 * flowCounter are static, are updated on every call, and make getSdkClass and getKey throw on one
 * parity of their step.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinProvider implements AdCallback {

    // Control-flow counters; odd states take branches that throw.
    private static int flowCounter;
    private static int flowIndex = 1;
    // Encoded character table and key used by decode().
    private static char[] table = {};
    private static long cipherKey = -1312698700593119529L;

    @Override
    public final Class getSdkClass() {
        // flowIndex is read once into current. flowCounter is then written twice, and only current
        // + 33 is kept. With the initial flowIndex 1, step is 34 and the class is returned, while
        // an even flowIndex gives an odd step and the call throws.
        int current = flowIndex;
        flowCounter = (current + 35) % 128;
        int step = current + 33;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            return AppLovinSdk.class;
        }
        throw new NullPointerException();
    }

    @Override
    public final String getKey() {
        flowIndex = (flowCounter + 63) % 128;
        int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 28;
        char mask = (char) (29676 - View.MeasureSpec.getSize(0));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The start offset is the sign of the scroll friction minus one, so a positive friction
        // starts the slice at table index 0.
        String name = decode(length, mask, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1).intern();
        int step = flowIndex + 51;
        flowCounter = step % 128;
        // Since 51 is odd, the name is returned only when flowIndex is odd. Otherwise the call
        // throws after the decode has already run.
        if (step % 2 == 0) {
            return name;
        }
        throw new ArithmeticException("divide by zero");
    }

    @Override
    public final String getValue() {
        flowIndex = (flowCounter + 79) % 128;
        int length = 8 - (ViewConfiguration.getTapTimeout() >> 16);
        char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // The offset is 49 minus the sign of the packed child position, so a zero position starts
        // the slice at table index 49.
        String version = decode(length, mask, 49 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern();
        flowIndex = (flowCounter + 45) % 128;
        return version;
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(
                decode(19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (53066 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28).intern(),
                decode(View.MeasureSpec.getMode(0) + 3,
                        (char) (24636 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        46 - (byte) KeyEvent.getModifierMetaStateMask()).intern());
        flowCounter = (flowIndex + 59) % 128;
        return pair;
    }

    @Override
    public final BridgeBase getResult() {
        TokenBridge bridge = new TokenBridge(decode(8 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 50).intern());
        flowCounter = (flowIndex + 21) % 128;
        return bridge;
    }

    // Decodes a slice of the character table with a position-dependent XOR.
    private static String decode(int first, char mask, int offset) {
        String result;
        // DecodeState.index is a shared static counter, so the loop holds DecodeState.lock for its
        // whole run.
        synchronized (DecodeState.lock) {
            char[] out = new char[first];
            DecodeState.index = 0;
            while (DecodeState.index < first) {
                // This reads table[offset] through table[offset + first - 1], so the table must
                // hold at least offset + first entries. For example, first 3 with offset 28 reads
                // indices 28, 29 and 30, XORs each with index * cipherKey and with mask, and keeps
                // the low 16 bits.
                out[DecodeState.index] = (char) (int) (table[DecodeState.index + offset]
                        ^ DecodeState.index * cipherKey ^ mask);
                DecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
