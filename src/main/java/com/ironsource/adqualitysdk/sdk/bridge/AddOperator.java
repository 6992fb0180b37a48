/*
 * Binary node for addition that also concatenates strings. Both operands are always resolved, left
 * before right. If either value is a String, the two values are appended into a new String result;
 * otherwise their numbers are added with Double, then Long, then int precedence. The symbol comes
 * from decryptString, which offsets each char, rotates the array and may reverse it, all under the
 * shared CharCipherState lock. tempIndex and shiftAmount are call counters wrapped with % 128, and
 * getSymbol picks one of two argument sets by the parity of shiftAmount + 37.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class AddOperator extends BinaryExpression {
  private static int tempIndex = 1;
  private static int keyOffset = 178;
  private static int shiftAmount = 0;
  
  public AddOperator(Node paramNode1, Node paramNode2, Tag paramTag) {
    super(paramNode1, paramNode2, paramTag);
  }
  
  // Decodes an embedded string constant by offsetting, rotating and optionally reversing its chars.
  private static String decryptString(boolean paramBoolean, int paramInt1, String paramString, int paramInt2, int paramInt3) {
    // Only the first paramInt2 chars of the input are used, so paramInt2 must not exceed its
    // length. Each char first gets paramInt3 added and keyOffset subtracted, truncated to 16 bits.
    char[] arrayOfChar2;
    if (paramString != null) {
      arrayOfChar2 = paramString.toCharArray();
    } else {
      arrayOfChar2 = null;
    } 
    synchronized (CharCipherState.lock) {
      char[] arrayOfChar1 = new char[paramInt2];
      CharCipherState.index = 0;
      while (CharCipherState.index < paramInt2) {
        CharCipherState.value = arrayOfChar2[CharCipherState.index];
        arrayOfChar1[CharCipherState.index] = (char)(CharCipherState.value + paramInt3);
        arrayOfChar1[CharCipherState.index] = (char)(arrayOfChar1[CharCipherState.index] - keyOffset);
        CharCipherState.index = CharCipherState.index + 1;
      } 
      // A positive paramInt1 rotates the array left by that many places. With four chars and shift
      // 1, abcd becomes bcda: the chars after the first shift move to the front and the first
      // shift chars move to the end. The shift must not exceed paramInt2.
      if (paramInt1 > 0) {
        CharCipherState.shift = paramInt1;
        char[] arrayOfChar = new char[paramInt2];
        System.arraycopy(arrayOfChar1, 0, arrayOfChar, 0, paramInt2);
        System.arraycopy(arrayOfChar, 0, arrayOfChar1, paramInt2 - CharCipherState.shift, CharCipherState.shift);
        System.arraycopy(arrayOfChar, CharCipherState.shift, arrayOfChar1, 0, paramInt2 - CharCipherState.shift);
      } 
      // Reversal is applied after rotation, so with both steps abcd becomes bcda and then adcb.
      if (paramBoolean) {
        char[] arrayOfChar = new char[paramInt2];
        for (CharCipherState.index = 0; CharCipherState.index < paramInt2; CharCipherState.index = CharCipherState.index + 1)
          arrayOfChar[CharCipherState.index] = arrayOfChar1[paramInt2 - CharCipherState.index - 1]; 
        arrayOfChar1 = arrayOfChar;
      } 
      String str = new String(arrayOfChar1);
      return str;
    } 
  }
  
  @Override
  public final Result evaluate(RequestContext paramRequestContext, Callback paramCallback) {
    shiftAmount = (tempIndex + 93) % 128;
    Result result1 = getLeft().evaluate(paramRequestContext, paramCallback);
    Result result2 = getRight().evaluate(paramRequestContext, paramCallback);
    // A String on either side selects concatenation; for example, "a" and 1 give "a1". The numeric
    // code below runs only when neither value is a String.
    if (!(result1.getValue() instanceof String)) {
      shiftAmount = (tempIndex + 31) % 128;
      if (!(result2.getValue() instanceof String)) {
        Number number1 = result1.getNumber();
        Number number2 = result2.getNumber();
        // Any Double operand makes the sum a double; for example, 1 + 2.5 gives 3.5.
        if (number1 instanceof Double || number2 instanceof Double)
          return new Result(number1.doubleValue() + number2.doubleValue()); 
        int i;
        if (number1 instanceof Long) {
          i = 6;
        } else {
          i = 58;
        } 
        // A Long on either side gives a long sum; for example, 3L + 4 gives 7L. Only two numbers
        // that are neither Long nor Double are added as ints, and that sum wraps on overflow.
        if (i != 6) {
          shiftAmount = (tempIndex + 43) % 128;
          if (!(number2 instanceof Long))
            return new Result(number1.intValue() + number2.intValue()); 
        } 
        return new Result(number1.longValue() + number2.longValue());
      } 
    } 
    StringBuilder stringBuilder = new StringBuilder();
    // StringBuilder.append(Object) writes a null value as the text null, so a null operand still
    // concatenates.
    stringBuilder.append(result1.getValue()).append(result2.getValue());
    Result result = new Result(stringBuilder.toString());
    int i = tempIndex + 19;
    shiftAmount = i % 128;
    if (i % 2 == 0)
      return result; 
    try {
      throw new ArithmeticException("divide by zero");
    } catch (Throwable throwable) {
      throw throwable;
    } 
  }
  
  @Override
  public final String getSymbol() {
    String str;
    int j = shiftAmount + 37;
    tempIndex = j % 128;
    if (j % 2 == 0) {
      j = 0;
    } else {
      j = 1;
    } 
    if (j != 0) {
      str = decryptString(true, 1 - View.MeasureSpec.makeMeasureSpec(0, 0), "\000", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, MotionEvent.axisFromString("") + 222);
    } else {
      str = decryptString(false, 0 - View.MeasureSpec.makeMeasureSpec(1, 1), "\000", ViewConfiguration.getScrollDefaultDelay() % 82 + 1, 28009 % MotionEvent.axisFromString(""));
    } 
    return str.intern();
  }
}
