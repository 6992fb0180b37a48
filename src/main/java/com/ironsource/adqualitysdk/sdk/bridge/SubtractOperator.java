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

  
  public SubtractOperator(Node left, Node right, Tag tag) {
    super(left, right, tag);
  }
  
  // Decodes an embedded string constant by XOR with a position-dependent key.
  private static String decryptString(String source, int key) {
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
  public final Number calculate(Number left, Number right) {
    boolean promote;
    counter = (stateIndex + 101) % 128;
    if (left instanceof Double || right instanceof Double) {
      promote = true;
    } else {
      promote = false;
    } 
    if (promote) {
      double leftDouble = left.doubleValue();
      double rightDouble = right.doubleValue();
      counter = (stateIndex + 119) % 128;
      return Double.valueOf(leftDouble - rightDouble);
    } 
    // promote is false when this line is reached, so it becomes true only when an operand is a Long.
    if (left instanceof Long || right instanceof Long)
      promote = true; 
    if (promote) {
      long leftLong = left.longValue();
      long rightLong = right.longValue();
      stateIndex = (counter + 9) % 128;
      return Long.valueOf(leftLong - rightLong);
    } 
    return Integer.valueOf(left.intValue() - right.intValue());
  }
}
