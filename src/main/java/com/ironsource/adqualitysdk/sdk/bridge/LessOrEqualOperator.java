/*
 * Binary operator node whose comparison hook accepts a value only when it is zero or negative, and
 * whose symbol is decoded at call time from a small static byte table. getSymbol builds the
 * decryptString arguments from Android framework calls. decryptString holds the shared
 * DecodeState3 lock because it keeps its cursor, key and previous char in that class's static
 * fields. The static int fields tempIndex and seed are counters that are advanced on calls and
 * wrapped with % 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class LessOrEqualOperator extends OperatorBase {
  private static int tempIndex = 1;
  private static int seed;
  private static int keyOffset = 86;
  private static int keyMask = 1989950959;
  private static short[] shortTable = null;
  private static int stringOffset = 902923941;
  private static byte[] byteTable = {(byte)0xAC, (byte)0xEA};
  
  public LessOrEqualOperator(Node left, Node right, Tag tag) {
    super(left, right, tag);
  }
  
  // Decodes an embedded string constant from the byte (or short) table.
  private static String decryptString(int start, byte key, int tableIndex, short delta, int length) {
    // The length comes from the length argument plus keyOffset. A sum of exactly -1 means the length is read
    // from the table at tableIndex plus stringOffset instead, and i then moves the start cursor by
    // one. A length of zero or less yields an empty string. Otherwise the first char is keyMask
    // plus start, and each later char adds ((table entry + delta) XOR key) to the
    // previous char, reading the table backwards from the computed index.
    int i;
    synchronized (DecodeState3.lock) {
      StringBuilder sb = new StringBuilder();
      length += keyOffset;
      if (length == -1) {
        i = 1;
      } else {
        i = 0;
      } 
      if (i != 0)
        if (byteTable != null) {
          length = (byte)(byteTable[tableIndex + stringOffset] + keyOffset);
        } else {
          length = (short)(shortTable[tableIndex + stringOffset] + keyOffset);
        }  
      if (length > 0) {
        DecodeState3.index = tableIndex + length - 2 + stringOffset + i;
        DecodeState3.key = key;
        DecodeState3.current = (char)(keyMask + start);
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
  
  /**
   * Maps the comparison value to a boolean. A positive value becomes 27 and returns false; zero or
   * a negative value becomes 52 and returns true. For example, 3 gives false and -1 gives true.
   */
  @Override
  final boolean compareResult(int comparison) {
    tempIndex = (seed + 57) % 128;
    if (comparison > 0) {
      comparison = 27;
    } else {
      comparison = 52;
    } 
    if (comparison != 52) {
      tempIndex = (seed + 17) % 128;
      return false;
    } 
    return true;
  }
  
  @Override
  public final String getSymbol() {
    tempIndex = (seed + 123) % 128;
    int i = Color.alpha(0) - 1989950899;
    long l = ViewConfiguration.getZoomControlsTimeout();
    // The decoded text is interned, so repeated calls return one shared String instance.
    String str = decryptString(i, (byte)((l < 0L ? -1 : l == 0L ? 0 : 1) - 47), TextUtils.getOffsetAfter("", 0) - 902923941, (short)(-23 - View.MeasureSpec.getSize(0)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 87).intern();
    tempIndex = (seed + 97) % 128;
    return str;
  }
}
