/*
 * Indexes into a container value. The right operand gives the key or index, and the left operand
 * gives the container, which may be a JSONObject, JSONArray, Map, List or object array. A matching
 * entry is wrapped in a Result. An unsupported container type is logged together with the node and
 * its tag, and so is any exception raised during the lookup; both cases end in a Result holding
 * null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonLookup extends com.ironsource.adqualitysdk.sdk.bridge.PairExpression {
    public JsonLookup(com.ironsource.adqualitysdk.sdk.bridge.Node a, com.ironsource.adqualitysdk.sdk.bridge.Node b, com.ironsource.adqualitysdk.sdk.bridge.Tag c) {
        super(a, b, c);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int key1, char key2, int salt) {
        // The lock guards the shared DecodeState.index. Each output character mixes the table
        // entry at index plus salt with the index times decodeMultiplier and with key2.
        synchronized (DecodeState.lock) {
            char[] chars = new char[key1];
            DecodeState.index = 0;
            while (DecodeState.index < key1) {
                chars[DecodeState.index] = (char) (JsonLookup.decodeKeys2[DecodeState.index + salt] ^ (((long) DecodeState.index) * JsonLookup.decodeMultiplier) ^ key2);
                DecodeState.index++;
            }
            return new String(chars);
        }
    }

    private static char[] decodeKeys2 = new char[0];
    private static long decodeMultiplier = 6370048267723459841L;
    // Control-flow state counters.
    private static int lastStateIndex = 0;
    private static int stateCounter = 1;

    @Override
    public final com.ironsource.adqualitysdk.sdk.bridge.Result evaluate(com.ironsource.adqualitysdk.sdk.bridge.RequestContext a, com.ironsource.adqualitysdk.sdk.bridge.Callback b) {
        // The key is evaluated outside the try block, so an exception thrown while evaluating it
        // propagates to the caller instead of being logged here.
        com.ironsource.adqualitysdk.sdk.bridge.Result toCheck = getRight().evaluate(a, b);
        try {
            Object context = getLeft().evaluate(a, b).getValue();
            if (context instanceof JSONObject) {
                // opt returns null for a missing name. A key that is not a String makes the cast
                // throw, and that exception is caught and logged below.
                return new com.ironsource.adqualitysdk.sdk.bridge.Result(((JSONObject) context).opt((String) toCheck.getValue()));
            }
            if (context instanceof JSONArray) {
                // JSONArray.opt returns null for an out-of-range index, whereas List.get below
                // throws and ends up in the catch block.
                com.ironsource.adqualitysdk.sdk.bridge.Result result = new com.ironsource.adqualitysdk.sdk.bridge.Result(((JSONArray) context).opt(toCheck.getNumber().intValue()));
                lastStateIndex = (stateCounter + 119) % 128;
                return result;
            }
            if (context instanceof Map) {
                return new com.ironsource.adqualitysdk.sdk.bridge.Result(((Map) context).get(toCheck.getValue()));
            }
            if (context instanceof List) {
                com.ironsource.adqualitysdk.sdk.bridge.Result result = new com.ironsource.adqualitysdk.sdk.bridge.Result(((List) context).get(toCheck.getNumber().intValue()));
                lastStateIndex = (stateCounter + 75) % 128;
                return result;
            }
            // A null container fails here with a NullPointerException, and a primitive array fails
            // the Object[] cast; both are caught and logged.
            if (context.getClass().isArray()) {
                return new com.ironsource.adqualitysdk.sdk.bridge.Result(((Object[]) context)[toCheck.getNumber().intValue()]);
            }
            Logger.logThrowable(b.getLogTag(), decodeString(42 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (61308 - TextUtils.getCapsMode("", 0, 0)), View.MeasureSpec.makeMeasureSpec(0, 0)).intern() + this + getTag() + decodeString(41 + TextUtils.indexOf("", "", 0), (char) TextUtils.getTrimmedLength(""), 42 + TextUtils.getOffsetAfter("", 0)).intern() + context, null);
        } catch (Exception e) {
            com.ironsource.adqualitysdk.sdk.bridge.Logger.logThrowable(b.getLogTag(), decodeString(42 - Color.alpha(0), (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 61308), ViewConfiguration.getLongPressTimeout() >> 16).intern() + this + getTag(), e);
        }
        return new com.ironsource.adqualitysdk.sdk.bridge.Result(null);
    }
}
