/*
 * Operator node that decodes its one-character symbol with a position-keyed XOR and answers
 * comparison checks by the sign of the value. decryptString holds the DecodeCache lock for the
 * whole loop, because the key and index live in that class's static fields, which other decoders
 * also use. stateIndex and scratchIndex are counters advanced on each call and wrapped with % 128;
 * in compareResult, their parity selects between two code paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class LessThanOperator extends OperatorBase {
  private static long xorKey = 5815516903044454651L;
  
  private static int scratchIndex = 0;

  
  private static int stateIndex = 1;

  
  public LessThanOperator(Node left, Node right, Tag tag) {
    super(left, right, tag);
  }
  
  // Decodes an embedded string constant by XOR with a position-dependent key.
  private static String decryptString(String source, int key) {
    // Each output char is the input char XOR (index * key) XOR xorKey, truncated to 16 bits. At
    // index 0 the key term is zero, so a one-character input decodes the same for any key. The
    // output always has the same length as the input.
    char[] sourceChars;
    if (source != null) {
      sourceChars = source.toCharArray();
    } else {
      sourceChars = null;
    } 
    char[] chars;
    synchronized (DecodeCache.lock) {
      DecodeCache.key = key;
      chars = new char[sourceChars.length];
      DecodeCache.index = 0;
      while (DecodeCache.index < sourceChars.length) {
        chars[DecodeCache.index] = (char)(int)(sourceChars[DecodeCache.index] ^ DecodeCache.index * DecodeCache.key ^ xorKey);
        DecodeCache.index = DecodeCache.index + 1;
      } 
      return new String(chars);
    } 
  }
  
  /**
   * On the path taken when stateIndex + 43 is even, a negative value maps to 80 and returns true,
   * while zero or a positive value maps to 36 and returns false. For example, -5 gives true and 0
   * gives false.
   */
  @Override
  final boolean compareResult(int comparison) {
    boolean even;
    int i = stateIndex + 43;
    scratchIndex = i % 128;
    if (i % 2 != 0) {
      Object[] array = null;
      try {
        int length = array.length;
        if (comparison < 0) {
          comparison = 23;
        } else {
          comparison = 71;
        } 
        if (comparison != 23)
          return false; 
      } catch (Throwable throwable) {
        throw throwable;
      } 
    } else if (comparison < 0) {
      comparison = 80;
    } else {
      comparison = 36;
    } 
    if (comparison != 36) {
      i = scratchIndex + 23;
      stateIndex = i % 128;
      if (i % 2 == 0) {
        even = true;
      } else {
        even = false;
      } 
      if (even)
        try {
          Object[] array = null;
          int length = array.length;
        } catch (Throwable throwable) {
          throw throwable;
        }  
      return true;
    } 
    return false;
  }
  
  @Override
  public final String getSymbol() {
    scratchIndex = (stateIndex + 111) % 128;
    // The key affects only chars past index 0, so for this one-char constant it does not change
    // the result.
    String str = decryptString("\u98c7", TextUtils.getOffsetBefore("", 0) + 24407).intern();
    scratchIndex = (stateIndex + 17) % 128;
    return str;
  }
}
