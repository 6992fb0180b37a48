/*
 * List helpers for the scripted bridge. filterItems keeps the elements for which a FunctionNode
 * evaluates true, mapItems collects the value of each evaluation, and executeMap runs mapItems and
 * discards its result. Arguments are positional: args[0] is the list, args[1] the function,
 * followed optionally by a BridgeContext and/or an extra argument list. On any exception, both
 * list functions log through Logger.error and return the input list unchanged. The indexB and
 * stateB counters are shared, and their parity picks some branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class ListFunctions extends ArgumentReader {

    private static long keySeed = 2521422519924620031L;

    /**
     * These are the shared counters, stepped modulo 128, whose parity decides several branches
     * below.
     */
    private static int indexB = 1;
    private static int stateB;

    private static char[] keyChars = {};

    // Decodes an obfuscated string literal from keyChars.
    private static String decodeString(int index2, char value1, int value2) {
        String result;
        synchronized (DecodeState.lock) {
            char[] charArray = new char[index2];

            DecodeState.index = 0;
            // Reads index2 chars of keyChars starting at value2. Each char is XORed with
            // index*keySeed and with value1, then truncated to 16 bits.
            while (DecodeState.index < index2) {
                char value = keyChars[DecodeState.index + value2];

                charArray[DecodeState.index] = (char) (value
                        ^ (long) DecodeState.index * keySeed
                        ^ value1);
                DecodeState.index++;
            }
            result = new String(charArray);
        }
        return result;
    }

    public final Object filterItems(BridgeContext ctx, List<Object> args) {
        List<Object> data   = getArg(args, 0, List.class);
        try {
            FunctionNode fn     = getArg(args, 1, FunctionNode.class);
            List<Object> params = new ArrayList<Object>();
            BridgeContext fnCtx = ctx;
            // If args[2] passes isInstanceOrNull for BridgeContext, it becomes the evaluation
            // context and args[3], when present, holds the extra parameters. Otherwise args[2]
            // itself is the parameter list.
            if (args.size() > 2) {
                    indexB = (stateB + 81) % 128;
                    if (!isInstanceOrNull(args, 2, BridgeContext.class)) {
                            params = getListArg(args, 2);
                        } else {
                        int value = indexB + 105;
                        stateB = value % 128;
                        // The context is taken from args[5] when indexB+105 is odd, and from
                        // args[2] otherwise.
                        if (value % 2 != 0) {
                            fnCtx = getArg(args, 5, BridgeContext.class);
                        } else {
                            fnCtx = getArg(args, 2, BridgeContext.class);
                        }
                        if (args.size() > 3) { params = getListArg(args, 3);
                        }
                        }
            }

            List<Object> result = new ArrayList<Object>(); int i = 0;
            while (true) {
     if (i >= data.size()) break;
      // Each element is inserted at params[0] and removed after evaluation. For example, with
      // params [p] and data [a, b], the function receives [a, p] and then [b, p].
      params.add(0, data.get(i));
                    // Matching elements are added in order. After an add, an exception is thrown
                    // when stateB+59 is even.
                    if (fn.evaluate(fnCtx.getEnvironment(), fnCtx, params).isTrue()) {
         int value = stateB + 59;
         indexB = value % 128;
         result.add(data.get(i));
         if (value % 2 == 0) {
             throw new ArithmeticException("divide by zero");
         }
        }
             params.remove(0);
                i++;
 }
             return result;
        } catch (Exception e) {
            Logger.error(ctx.getLogTag(),
decodeString(-16777188 - Color.rgb(0, 0, 0),
(char) (ViewConfiguration.getPressedStateDuration() >> 16),
33 - Drawable.resolveOpacity(0, 0)
).intern()
, e);
 // Any exception in the try block, such as a null function or a failing evaluation, is logged and
 // the original list is returned.
 return data;
   }
    }

    public final Object mapItems(BridgeContext ctx, List<Object> args) {   List<Object> data = getArg
         (args, 0, List.class);
        List<Object> result;
        try {

             FunctionNode fn = getArg(args, 1, FunctionNode.class);
 List<Object>
                     params   = new ArrayList<Object>();
        BridgeContext fnCtx = ctx;
            if (args.size() > 2) {
                if (!isInstanceOrNull(args, 2, BridgeContext.class)) {
                        params = getListArg(args, 2);
                } else {
                    indexB = (stateB + 15) % 128;
                    fnCtx = getArg(args, 2, BridgeContext.class);
                    if (args.size() > 3) { stateB = (indexB + 77) % 128;
                              params = getListArg(args, 3); }
                }
            }

                        result = new ArrayList<Object>();
          indexB = (stateB
                + 111) % 128;
               int i = 0; while (i < data.size()) { params.add(0, data.get(i));

                // Each evaluation appends one value, so on success the result has the same length
                // and order as data.
                result.add(fn.evaluate(fnCtx.getEnvironment(), fnCtx, params).getValue());
                      params.remove(0);
    i++;

               }
        } catch (Exception e) {
            Logger.error(
                                        ctx.getLogTag(),               decodeString((ViewConfiguration.getTouchSlop() >> 8) + 33,
(char) (ImageFormat.getBitsPerPixel(0) + 23378), View.combineMeasuredStates(0, 0)).intern(),
            e
            );
            return data;
        }
        // The result is returned when indexB+23 is even, which means when indexB is odd. Otherwise
        // a NullPointerException is thrown.
        int value = indexB + 23; stateB = value % 128;
                  if

                  ((value % 2 != 0 ? 'O' : 'P') == 'P') { return result;
                     } else {
                     throw new NullPointerException();
    }
    }

    /**
     * The parity check uses indexB as it was before mapItems ran. The method returns null when
     * that sum is even, and mapItems' result is always dropped.
     */
    public final Object executeMap(BridgeContext ctx, List<Object> args) {
        int value = indexB + 117;
        stateB = value % 128;

        mapItems(ctx, args);
        if (value % 2 == 0) {
             return null; } else {

     throw new NullPointerException();
        }
        }
}
