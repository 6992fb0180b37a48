/*
 * Inequality comparison node whose hooks receive a comparison value, two strings or two objects. Its
 * symbol is decoded from a six-char constant. decodeString first runs StringCipher.transform, then
 * XORs each char past the fourth with one of the first four chars and with a position multiple of
 * xorKey. It holds the StringCipher lock throughout, because the index and counter are static
 * fields of that class. tempIndex and stateIndex are call counters wrapped with % 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class NotEqualOperator extends ComparisonExpression {
  private static long xorKey = 570696359580120190L;
  private static int tempIndex = 0;

  private static int stateIndex = 1;
  
  public NotEqualOperator(Node left, Node right, Tag tag) {
    super(left, right, tag);
  }
  
  // Decodes an embedded string constant; the first four chars act as the key block.
  private static String decodeString(String source, int start) {
    char[] sourceChars, chars;
    if (source != null) {
      sourceChars = source.toCharArray();
    } else {
      sourceChars = null;
    } 
    // The first four chars serve only as key material and are dropped from the output, so the
    // returned string is four chars shorter than the transformed array. For example, char 6 is
    // XORed with char 2 and with 2 * xorKey.
    synchronized (StringCipher.lock) {
      chars = StringCipher.transform(xorKey, sourceChars, start);
      StringCipher.index = 4;
      while (StringCipher.index < chars.length) {
        StringCipher.counter = StringCipher.index - 4;
        chars[StringCipher.index] = (char)(int)(chars[StringCipher.index] ^ chars[StringCipher.index % 4] ^ StringCipher.counter * xorKey);
        StringCipher.index = StringCipher.index + 1;
      } 
      return new String(chars, 4, chars.length - 4);
    } 
  }
  
  /**
   * A nonzero value maps to 66 and reaches the true return; zero maps to 77 and returns false.
   */
  @Override
  final boolean compareResult(int comparison) {
    boolean bool;
    if (comparison != 0) {
      comparison = 66;
    } else {
      comparison = 77;
    } 
    if (comparison != 66)
      return false; 
    int i = stateIndex;
    tempIndex = (i + 47) % 128;
    comparison = i + 55;
    tempIndex = comparison % 128;
    if (comparison % 2 == 0) {
      bool = true;
    } else {
      bool = false;
    } 
    if (!bool)
      try {
        Object[] array = null;
        int length = array.length;
        return true;
      } catch (Throwable throwable) {
        throw throwable;
      }  
    return true;
  }
  
  /**
   * Uses String.equals, so left must not be null. Equal and unequal strings take separate
   * branches, and each branch also advances the counters.
   */
  @Override
  final boolean compareStrings(String left, String right) {
    boolean bool;
    int i;
    if (!left.equals(right)) {
      i = 61;
    } else {
      i = 35;
    } 
    if (i != 35) {
      i = tempIndex + 95;
      stateIndex = i % 128;
      return (i % 2 != 0);
    } 
    i = stateIndex + 39;
    tempIndex = i % 128;
    if (i % 2 == 0) {
      bool = false;
    } else {
      bool = true;
    } 
    if (!bool)
      return false; 
    try {
      throw new ArithmeticException("divide by zero");
    } catch (Throwable throwable) {
      throw throwable;
    } 
  }
  
  /**
   * Compares by reference, not with equals. Distinct instances reach the true-returning branch,
   * and the same instance, including two nulls, returns false.
   */
  @Override
  final boolean compareObjects(Object left, Object right) {
    int i;
    if (left != right) {
      i = 1;
    } else {
      i = 0;
    } 
    if (i != 0) {
      i = tempIndex;
      stateIndex = (i + 29) % 128;
      int j = i + 65;
      stateIndex = j % 128;
      if (j % 2 != 0) {
        j = 30;
      } else {
        j = 2;
      } 
      if (j != 30)
        try {
          throw new NullPointerException();
        } catch (Throwable throwable) {
          throw throwable;
        }  
      return true;
    } 
    return false;
  }
  
  @Override
  public final String getSymbol() {
    stateIndex = (tempIndex + 59) % 128;
    // combineMeasuredStates(0, 0) is zero, so 0 is the int passed on to StringCipher.transform.
    String str = decodeString("\u5ab1\u5a90\uc0b7\u74f4\ua6ec\u0997", View.combineMeasuredStates(0, 0)).intern();
    tempIndex = (stateIndex + 13) % 128;
    return str;
  }
}
