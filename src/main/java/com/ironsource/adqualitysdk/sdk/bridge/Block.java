package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

public final class Block extends Step {
    private Step[] children;
    private static int stateIndex = 1;
    private static long keyA;
    private static char keyB = '\u2968';
    private static int keyC;
    private static int keyD;

    public Block(List<Step> taskList) {
        this.children = new Step[taskList.size()];
        taskList.toArray(this.children);
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String cipherText, int shift0, String keyStr0, char initVector, String keyStr1) {
        char[] out;
        char[] key1 = keyStr1 != null ? keyStr1.toCharArray() : null;
        char[] key0 = keyStr0 != null ? keyStr0.toCharArray() : null;
        char[] data = cipherText != null ? cipherText.toCharArray() : null;
        synchronized (KeyState.lock) {
            char[] c1 = (char[]) key1.clone();
            char[] c0 = (char[]) data.clone();
            try {
                c1[0] = (char) (c1[0] ^ initVector);
                c0[2] = (char) (((char) shift0) + c0[2]);
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
            int len = key0.length;
            out = new char[len];
            KeyState.index = 0;
            while (KeyState.index < len) {
                int s0Idx = (KeyState.index + 2) % 4;
                int s1Idx = (KeyState.index + 3) % 4;
                KeyState.temp = (char) (((c1[KeyState.index % 4] * 32718) + c0[s0Idx]) % 65535);
                c0[s1Idx] = (char) (((c1[s1Idx] * 32718) + c0[s0Idx]) / 65535);
                c1[s1Idx] = KeyState.temp;
                out[KeyState.index] = (char) (c1[s1Idx] ^ key0[KeyState.index] ^ keyA ^ keyC ^ keyB);
                KeyState.index++;
            }
        }
        return new String(out);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            int next = keyD + 27;
            stateIndex = next % 128;
            return next % 2 != 0;
        }
        if (other != null && getClass() == other.getClass()) {
            Block block = (Block) other;
            if (this.children != null) {
                keyD = (stateIndex + 39) % 128;
                return Arrays.equals(this.children, block.children);
            }
            if (block.children == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        keyD = (stateIndex + 115) % 128;
        boolean z = this.children != null;
        int result = 0;
        if (!(!z)) {
            result = Arrays.hashCode(this.children);
            stateIndex = (keyD + 79) % 128;
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int defaultSize = View.getDefaultSize(0, 0);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        sb.append(decryptString("\u0000\u0000\u0000\u0000", defaultSize, "", (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 6534), "").intern());
        Step[] taskArr = this.children;
        int length = taskArr.length;
        for (int i = 0; i < length; i++) {
            stateIndex = (keyD + 63) % 128;
            Step listener = taskArr[i];
            sb.append(decryptString("\u0000\u0000\u0000\u0000", Gravity.getAbsoluteGravity(0, 0), "", (char) ((ViewConfiguration.getTapTimeout() >> 16) + 13463), "").intern());
            sb.append(listener.toString());
            int shift = 769873102 - AndroidCharacter.getMirror('0');
            float pointLength = PointF.length(0.0F, 0.0F);
            sb.append(decryptString("\u0000\u0000\u0000\u0000", shift, "", (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 24601), "").intern());
        }
        String result = sb.append(decryptString("\u0000\u0000\u0000\u0000", ExpandableListView.getPackedPositionChild(0L) - 325743898, "", (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 29274), "").intern()).toString();
        stateIndex = (keyD + 83) % 128;
        return result;
    }

    @Override // Step
    public final Result evaluate(RequestContext context, Callback callback) {
        Result result = new Result(null);
        RequestContext scope = new RequestContext(context);
        Step[] listeners = this.children;
        int count = listeners.length;
        keyD = (stateIndex + 49) % 128;
        int i = 0;
        while (true) {
            if (i < count) {
                stateIndex = (keyD + 123) % 128;
                result = listeners[i].evaluate(scope, callback);
                if (!result.isReturn()) {
                    int next = keyD + 11;
                    stateIndex = next % 128;
                    if (next % 2 == 0) {
                        result.isBreak();
                        throw new ArithmeticException("");
                    }
                    if (!result.isBreak()) {
                        int next2 = keyD + 117;
                        stateIndex = next2 % 128;
                        if (next2 % 2 == 0) {
                            result.isContinue();
                            throw new ArithmeticException("");
                        }
                        if (!result.isContinue()) {
                            i++;
                            continue;
                        }
                    }
                }
            }
            return result;
        }
    }
}
