/*
 * Names a value by a path string that is normalized once in the constructor. evaluate resolves the
 * path through the request context. If that lookup throws, it falls back to a function node of the
 * same name from the callback. When neither yields anything, it logs the failure with the node and
 * its tag and returns a Result holding null. equals, hashCode and toString all rest on the stored
 * path.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

public final class PathExpression extends com.ironsource.adqualitysdk.sdk.bridge.Node {
    // Decodes an obfuscated string constant.
    private static String decodeString(int length, char key, int start) {
        // The lock guards the shared DecodeState.index. Each character combines the table entry at
        // start plus index, the index times decodeMultiplier, and key.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                chars[DecodeState.index] = (char) ((char) ((int) (PathExpression.decodeKeys[DecodeState.index + start] ^ (((long) DecodeState.index) * PathExpression.decodeMultiplier))) ^ key);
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

    public PathExpression(String rawPath, com.ironsource.adqualitysdk.sdk.bridge.Tag tag) {
        super(tag);
        // Because normalizing happens here, equals and hashCode see the normalized form, so two
        // raw paths that normalize to the same string give equal nodes.
        this.path = com.ironsource.adqualitysdk.sdk.bridge.Strings.normalize(rawPath);
    }

    @Override
    public final com.ironsource.adqualitysdk.sdk.bridge.Result evaluate(com.ironsource.adqualitysdk.sdk.bridge.RequestContext context, com.ironsource.adqualitysdk.sdk.bridge.Callback callback) {
        try {
            // A lookup that returns null without throwing is wrapped as it is; only an exception
            // triggers the function fallback below.
            return new com.ironsource.adqualitysdk.sdk.bridge.Result(context.lookup(getPath()));
        } catch (Exception e) {
            // The function node itself becomes the value, rather than the result of calling it, so
            // the caller receives the function as a value.
            com.ironsource.adqualitysdk.sdk.bridge.FunctionNode fnode = callback.findFunction(getPath());
            if (fnode != null) {
                return new com.ironsource.adqualitysdk.sdk.bridge.Result(fnode);
            }
            Logger.logThrowable(callback.getLogTag(), decodeString(29 + TextUtils.indexOf("", '0', 0, 0), (char) (-1 - TextUtils.indexOf("", '0')), Color.argb(0, 0, 0, 0)).intern() + this + getTag(), e);
            com.ironsource.adqualitysdk.sdk.bridge.Result result = new com.ironsource.adqualitysdk.sdk.bridge.Result(null);
            lastStateIndex = (stateCounter + 73) % 128;
            return result;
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
            // Only an identical class qualifies, and then the two stored path strings decide
            // equality.
            if (getClass() == other.getClass()) {
                com.ironsource.adqualitysdk.sdk.bridge.PathExpression pathExpression = (com.ironsource.adqualitysdk.sdk.bridge.PathExpression) other;
                return this.path.equals(pathExpression.path);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null path hashes to 0; otherwise the String hash of the path is returned, which
        // matches equals comparing the paths.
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
        String text = getPath();
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        int step = lastStateIndex + 75;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            return text;
        }
        throw new NullPointerException();
    }

    public final String getPath() {
        int i = lastStateIndex;
        stateCounter = (i + 71) % 128;
        String value = this.path;
        int step = i + 97;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            return value;
        }
        throw new ArithmeticException("divide by zero");
    }
}
