/*
 * Singleton node for the null literal. Evaluating it always produces a Result wrapping null and
 * ignores the context and callback, while toString decodes its display text from a four-byte
 * table. The static initializer must run initTables before creating INSTANCE and before any
 * toString call, because decryptString reads byteTable, stringOffset, shiftAmount and keyOffset.
 * getInstance synchronizes on the class and hands out that one instance; stateIndex and tempIndex
 * are call counters wrapped with % 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;

public final class NullLiteral extends Node {
  private static int tempIndex;
  
  private static short[] shortTable;
  
  private static int keyOffset;
  
  private static int stringOffset;
  
  private static int shiftAmount;
  
  private static byte[] byteTable;
  
  private static NullLiteral INSTANCE;
  
  private static int stateIndex;
  
  static  {
    // stateIndex is set before the tables and instance, so the counter update after construction
    // starts from 1.
    stateIndex = 1;
    initTables();
    INSTANCE = new NullLiteral();
    stateIndex = (tempIndex + 35) % 128;
  }
  
  public NullLiteral() {
    super(Tag.create("", -1));
  }
  
  static void initTables() {
    stringOffset = 1300781496;
    shiftAmount = 28;
    keyOffset = -1576680542;
    // decryptString indexes this table at positions relative to stringOffset, so stringOffset and
    // these bytes must change together.
    byteTable = new byte[] { 104, -97, 111, 0 };
  }

  public static NullLiteral getInstance() {
    synchronized (NullLiteral.class) {
      int i = stateIndex + 39;
      tempIndex = i % 128;
      if (i % 2 != 0)
        try {
          throw new ArithmeticException("divide by zero");
        } catch (Throwable throwable) {
          throw throwable;
        }  
      return INSTANCE;
    } 
  }
  
  // Decodes an embedded string constant from the byte (or short) table.
  private static String decryptString(int start, byte key, int tableIndex, short delta, int length) {
    // Uses the same scheme as the other table decoders, keyed by this class's fields. shiftAmount
    // adjusts the length, keyOffset plus start gives the first char, and each later char adds
    // ((byte + delta) XOR key) to the previous one while reading byteTable backwards.
    int i;
    synchronized (DecodeState3.lock) {
      StringBuilder sb = new StringBuilder();
      length += shiftAmount;
      if (length == -1) {
        i = 1;
      } else {
        i = 0;
      } 
      if (i != 0)
        if (byteTable != null) {
          length = (byte)(byteTable[tableIndex + stringOffset] + shiftAmount);
        } else {
          length = (short)(shortTable[tableIndex + stringOffset] + shiftAmount);
        }  
      if (length > 0) {
        DecodeState3.index = tableIndex + length - 2 + stringOffset + i;
        DecodeState3.key = key;
        DecodeState3.current = (char)(keyOffset + start);
        sb.append(DecodeState3.current);
        DecodeState3.previous = DecodeState3.current;
        for (DecodeState3.pos = 1; DecodeState3.pos < length; DecodeState3.pos = DecodeState3.pos + 1) {
          if (byteTable != null) {
            byte b = byteTable[DecodeState3.index--];
            DecodeState3.current = (char)(DecodeState3.previous + ((byte)(b + delta) ^ DecodeState3.key));
          } else {
            short s = shortTable[DecodeState3.index--];
            DecodeState3.current = (char)(DecodeState3.previous + ((short)(s + delta) ^ DecodeState3.key));
          } 
          sb.append(DecodeState3.current);
          DecodeState3.previous = DecodeState3.current;
        } 
      } 
      return sb.toString();
    } 
  }
  
  @Override
  public final String toString() {
    tempIndex = (stateIndex + 39) % 128;
    float f = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    // Each framework call here gets zero or empty input and returns a fixed value, so the decoder
    // arguments are the same on every call.
    String str = decryptString(1576680652 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1), (byte)(104 - View.resolveSize(0, 0)), -1300781496 - Color.blue(0), (short)(-1 - TextUtils.indexOf("", '0')), -24 - ExpandableListView.getPackedPositionType(0L)).intern();
    stateIndex = (tempIndex + 59) % 128;
    return str;
  }
  
  /**
   * No child nodes or context are read, and each call returns a new Result rather than a shared
   * one.
   */
  @Override
  public final Result evaluate(RequestContext context, Callback callback) {
    Result result = new Result(null);
    stateIndex = (tempIndex + 121) % 128;
    return result;
  }
}
