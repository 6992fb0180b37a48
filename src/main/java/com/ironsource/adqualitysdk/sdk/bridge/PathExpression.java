package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

public final class PathExpression extends com.ironsource.adqualitysdk.sdk.bridge.Node {
    // Decodes an obfuscated string constant.
    private static String decodeString(int arg, char ch, int ch2) {
        synchronized (DecodeState.lock) {
            char[] chars = new char[arg];
            DecodeState.index = 0;
            while (DecodeState.index < arg) {
                int z = DecodeState.index;
                chars[z] = (char) ((char) ((int) (PathExpression.decodeKeys[DecodeState.index + ch2] ^ (((long) DecodeState.index) * PathExpression.decodeMultiplier))) ^ ch);
                DecodeState.index++;
            }
            return new String(chars);
        }
    }

    private static char[] decodeKeys = new char[0];
    private static long decodeMultiplier = -3361403085254652538L;
    // Control-flow state counters.
    private static int lastStateIndex = 0;
    private static int stateCounter = 1;
    private String path;

    public PathExpression(String path2, com.ironsource.adqualitysdk.sdk.bridge.Tag c) {
        super(c);
        this.path = com.ironsource.adqualitysdk.sdk.bridge.Strings.normalize(path2);
    }

    @Override
    public final com.ironsource.adqualitysdk.sdk.bridge.Result evaluate(com.ironsource.adqualitysdk.sdk.bridge.RequestContext a, com.ironsource.adqualitysdk.sdk.bridge.Callback b) {
        try {
            return new com.ironsource.adqualitysdk.sdk.bridge.Result(a.lookup(getPath()));
        } catch (Exception e) {
            com.ironsource.adqualitysdk.sdk.bridge.FunctionNode fnode = b.findFunction(getPath());
            if (fnode != null) {
                return new com.ironsource.adqualitysdk.sdk.bridge.Result(fnode);
            }
            Logger.logThrowable(b.getLogTag(), decodeString(29 + TextUtils.indexOf("", '0', 0, 0), (char) (-1 - TextUtils.indexOf("", '0')), Color.argb(0, 0, 0, 0)).intern() + this + getTag(), e);
            com.ironsource.adqualitysdk.sdk.bridge.Result result2 = new com.ironsource.adqualitysdk.sdk.bridge.Result(null);
            lastStateIndex = (stateCounter + 73) % 128;
            return result2;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            stateCounter = (lastStateIndex + 73) % 128;
            return true;
        }
        if (other != null) {
            int i = stateCounter + 21;
            lastStateIndex = i % 128;
            if (i % 2 != 0) {
                other.getClass();
                throw new ArithmeticException("divide by zero");
            }
            if (getClass() == other.getClass()) {
                com.ironsource.adqualitysdk.sdk.bridge.PathExpression pathExpression = (com.ironsource.adqualitysdk.sdk.bridge.PathExpression) other;
                return this.path.equals(pathExpression.path);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.path == null) {
            lastStateIndex = (stateCounter + 43) % 128;
            return 0;
        }
        lastStateIndex = (stateCounter + 77) % 128;
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        int i = lastStateIndex + 125;
        stateCounter = i % 128;
        String obj = getPath();
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        int i3 = lastStateIndex + 75;
        stateCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return obj;
        }
        throw new NullPointerException();
    }

    public final String getPath() {
        int i = lastStateIndex;
        stateCounter = (i + 71) % 128;
        String obj = this.path;
        int i2 = i + 97;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return obj;
        }
        throw new ArithmeticException("divide by zero");
    }
}
