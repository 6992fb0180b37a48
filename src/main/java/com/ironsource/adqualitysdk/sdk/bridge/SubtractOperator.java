/*
 * Arithmetic node that subtracts two numbers with type promotion. It decodes its one-character
 * symbol with the position-keyed XOR scheme, holding the shared DecodeCache lock. counter and
 * stateIndex are call counters wrapped with % 128; in getSymbol, the parity of counter + 25 picks
 * which key expression is used.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

public final class SubtractOperator extends ArithmeticExpression {
  private static long xorKey = 3636126877088657014L;
  
  private static int stateIndex = 0;

  
  private static int counter = 1;

  
  public SubtractOperator(Node paramNode1, Node paramNode2, Tag paramTag) {
    super(paramNode1, paramNode2, paramTag);
  }
  
  // Decodes an embedded string constant by XOR with a position-dependent key.
  private static String decryptString(String paramString, int paramInt) {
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
  
  @Override
  public final String getSymbol() {
    String str;
    int i = counter + 25;
    stateIndex = i % 128;
    if (i % 2 != 0) {
      i = 1;
    } else {
      i = 0;
    } 
    long l = SystemClock.uptimeMillis();
    // Both branches decode the same one-char constant. At index 0 the key is multiplied by zero,
    // so the two key expressions built from uptime produce the same char.
    if (i != 0) {
      str = decryptString("\uae5b", 43094 >> (l < 1L ? -1 : l == 1L ? 0 : 1));
    } else {
      str = decryptString("\uae5b", 43094 - (l < 0L ? -1 : l == 0L ? 0 : 1));
    } 
    return str.intern();
  }
  
  /**
   * Promotes to the widest operand type: any Double gives a double result, otherwise any Long
   * gives a long, otherwise int subtraction is used, which wraps on overflow. For example, 7L - 2
   * returns Long 5, and 7 - 2.5 returns Double 4.5.
   */
  @Override
  public final Number calculate(Number paramNumber1, Number paramNumber2) {
    boolean bool1;
    counter = (stateIndex + 101) % 128;
    if (paramNumber1 instanceof Double || paramNumber2 instanceof Double) {
      bool1 = true;
    } else {
      bool1 = false;
    } 
    if (bool1) {
      double d = paramNumber1.doubleValue();
      double d2 = paramNumber2.doubleValue();
      counter = (stateIndex + 119) % 128;
      return Double.valueOf(d - d2);
    } 
    // bool1 is false when this line is reached, so it becomes true only when an operand is a Long.
    if (paramNumber1 instanceof Long || paramNumber2 instanceof Long)
      bool1 = true; 
    if (bool1) {
      long l1 = paramNumber1.longValue();
      long l2 = paramNumber2.longValue();
      stateIndex = (counter + 9) % 128;
      return Long.valueOf(l1 - l2);
    } 
    return Integer.valueOf(paramNumber1.intValue() - paramNumber2.intValue());
  }
}
