/*
 * Binary node that returns its left operand's result when that result is true, and otherwise
 * evaluates and returns the right operand, so the right side runs only when needed. Its symbol is
 * decoded from a two-char constant by a 16-round pair cipher keyed by four static chars. The
 * decoder holds the shared CharDecodeState lock because its loop index is a static field of that
 * class. tempIndex and stateIndex are call counters wrapped with % 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

public final class OrExpression extends BinaryExpression {
  private static int tempIndex = 1;
  
  private static int stateIndex;
  
  private static char keyA = '\u2b13';
  
  private static char keyB = '\u937b';
  
  private static char keyC = '\u569a';
  
  private static char keyD = '\u7d52';
  
  public OrExpression(Node left, Node right, Tag tag) {
    super(left, right, tag);
  }
  
  // Decodes an embedded string constant with a 16-round block cipher over char pairs.
  private static String decryptString(String source, int length) {
    // Chars are decoded two at a time, so the input length must be even, because each step also
    // reads index + 1. Each round subtracts a mix of the other char, its shifts by 4 and 5, and a
    // round value j. j starts at 58224 and drops by 40503 per round. The returned string is cut to
    // the first length chars.
    char[] sourceChars;
    if (source != null) {
      sourceChars = source.toCharArray();
    } else {
      sourceChars = null;
    } 
    char[] output, pair;
    synchronized (CharDecodeState.lock) {
      output = new char[sourceChars.length];
      CharDecodeState.index = 0;
      pair = new char[2];
      while (CharDecodeState.index < sourceChars.length) {
        pair[0] = sourceChars[CharDecodeState.index];
        pair[1] = sourceChars[CharDecodeState.index + 1];
        int j = 58224;
        for (byte b = 0; b < 16; b++) {
          pair[1] = (char)(pair[1] - (pair[0] + j ^ (pair[0] << 4) + keyA ^ (pair[0] >>> 5) + keyD));
          pair[0] = (char)(pair[0] - (pair[1] + j ^ (pair[1] << 4) + keyB ^ (pair[1] >>> 5) + keyC));
          j -= 40503;
        } 
        output[CharDecodeState.index] = pair[0];
        output[CharDecodeState.index + 1] = pair[1];
        CharDecodeState.index += 2;
      } 
      return new String(output, 0, length);
    } 
  }
  
  /**
   * The left side is always resolved first. When isTrue holds, the same Result object it produced
   * is returned. The callback is passed unchanged to whichever side is resolved.
   */
  @Override
  public final Result evaluate(RequestContext context, Callback callback) {
    boolean bool;
    tempIndex = (stateIndex + 103) % 128;
    Result result = getLeft().evaluate(context, callback);
    if (result.isTrue()) {
      bool = true;
    } else {
      bool = false;
    } 
    if (!bool)
      return getRight().evaluate(context, callback); 
    int i = tempIndex + 57;
    stateIndex = i % 128;
    if (i % 2 != 0)
      try {
        Object[] array = null;
        int length = array.length;
      } catch (Throwable throwable) {
        throw throwable;
      }  
    return result;
  }
  
  @Override
  public final String getSymbol() {
    tempIndex = (stateIndex + 51) % 128;
    // normalizeMetaState(0) is zero, so the length passed is 2 and the whole decoded pair is kept.
    String str = decryptString("\u7980\udf95", 2 - KeyEvent.normalizeMetaState(0)).intern();
    int i = stateIndex + 79;
    tempIndex = i % 128;
    int j = 0;
    if (i % 2 == 0)
      j = 1; 
    if (j != 0)
      try {
        throw new NullPointerException();
      } catch (Throwable throwable) {
        throw throwable;
      }  
    return str;
  }
}
