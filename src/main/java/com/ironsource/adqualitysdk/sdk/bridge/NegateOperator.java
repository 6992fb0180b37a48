/*
 * Operator node that decodes its one-character symbol with a position-keyed XOR and answers
 * comparison checks by the sign of the value. decryptString holds the DecodeCache lock for the
 * whole loop, because the key and index live in that class's static fields, which other decoders
 * also use. stateIndex and scratchIndex are counters advanced on each call and wrapped with % 128;
 * in compareResult, their parity selects between two code paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class NegateOperator extends OperatorBase {
  private static long xorKey = 5815516903044454651L;
  
  private static int scratchIndex = 0;

  
  private static int stateIndex = 1;

  
  public NegateOperator(Node paramNode1, Node paramNode2, Tag paramTag) {
    super(paramNode1, paramNode2, paramTag);
  }
  
  // Decodes an embedded string constant by XOR with a position-dependent key.
  private static String decryptString(String paramString, int paramInt) {
    // Each output char is the input char XOR (index * key) XOR xorKey, truncated to 16 bits. At
    // index 0 the key term is zero, so a one-character input decodes the same for any key. The
    // output always has the same length as the input.
    char[] arrayOfChar2;
    if (paramString != null) {
      arrayOfChar2 = paramString.toCharArray();
    } else {
      arrayOfChar2 = null;
    } 
    char[] arrayOfChar1;
    synchronized (DecodeCache.lock) {
      DecodeCache.key = paramInt;
      arrayOfChar1 = new char[arrayOfChar2.length];
      DecodeCache.index = 0;
      while (DecodeCache.index < arrayOfChar2.length) {
        arrayOfChar1[DecodeCache.index] = (char)(int)(arrayOfChar2[DecodeCache.index] ^ DecodeCache.index * DecodeCache.key ^ xorKey);
        DecodeCache.index = DecodeCache.index + 1;
      } 
      String str = new String(arrayOfChar1);
      return str;
    } 
  }
  
  /**
   * On the path taken when stateIndex + 43 is even, a negative value maps to 80 and returns true,
   * while zero or a positive value maps to 36 and returns false. For example, -5 gives true and 0
   * gives false.
   */
  @Override
  final boolean compareResult(int paramInt) {
    boolean bool1;
    int i = stateIndex + 43;
    scratchIndex = i % 128;
    if (i % 2 != 0) {
      Object[] arrayOfObject = null;
      try {
        int j = arrayOfObject.length;
        if (paramInt < 0) {
          paramInt = 23;
        } else {
          paramInt = 71;
        } 
        if (paramInt != 23)
          return false; 
      } catch (Throwable throwable) {
        throw throwable;
      } 
    } else if (paramInt < 0) {
      paramInt = 80;
    } else {
      paramInt = 36;
    } 
    if (paramInt != 36) {
      i = scratchIndex + 23;
      stateIndex = i % 128;
      if (i % 2 == 0) {
        bool1 = true;
      } else {
        bool1 = false;
      } 
      if (bool1)
        try {
          Object[] arrayOfObject = null;
          int j = arrayOfObject.length;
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
