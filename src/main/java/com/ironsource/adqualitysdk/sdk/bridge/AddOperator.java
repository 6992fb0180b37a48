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
  
  public AddOperator(Node left, Node right, Tag tag) {
    super(left, right, tag);
  }
  
  // Decodes an embedded string constant by offsetting, rotating and optionally reversing its chars.
  private static String decryptString(boolean reverse, int shift, String source, int count, int delta) {
    // Only the first count chars of the input are used, so count must not exceed its
    // length. Each char first gets delta added and keyOffset subtracted, truncated to 16 bits.
    char[] sourceChars;
    if (source != null) {
      sourceChars = source.toCharArray();
    } else {
      sourceChars = null;
    } 
    synchronized (CharCipherState.lock) {
      char[] chars = new char[count];
      CharCipherState.index = 0;
      while (CharCipherState.index < count) {
        CharCipherState.value = sourceChars[CharCipherState.index];
        chars[CharCipherState.index] = (char)(CharCipherState.value + delta);
        chars[CharCipherState.index] = (char)(chars[CharCipherState.index] - keyOffset);
        CharCipherState.index = CharCipherState.index + 1;
      } 
      // A positive shift rotates the array left by that many places. With four chars and shift
      // 1, abcd becomes bcda: the chars after the first shift move to the front and the first
      // shift chars move to the end. The shift must not exceed count.
      if (shift > 0) {
        CharCipherState.shift = shift;
        char[] copy = new char[count];
        System.arraycopy(chars, 0, copy, 0, count);
        System.arraycopy(copy, 0, chars, count - CharCipherState.shift, CharCipherState.shift);
        System.arraycopy(copy, CharCipherState.shift, chars, 0, count - CharCipherState.shift);
      } 
      // Reversal is applied after rotation, so with both steps abcd becomes bcda and then adcb.
      if (reverse) {
        char[] reversed = new char[count];
        for (CharCipherState.index = 0; CharCipherState.index < count; CharCipherState.index = CharCipherState.index + 1)
          reversed[CharCipherState.index] = chars[count - CharCipherState.index - 1]; 
        chars = reversed;
      } 
      return new String(chars);
    } 
  }
  
  @Override
  public final Result evaluate(RequestContext context, Callback callback) {
    shiftAmount = (tempIndex + 93) % 128;
    Result leftResult = getLeft().evaluate(context, callback);
    Result rightResult = getRight().evaluate(context, callback);
    // A String on either side selects concatenation; for example, "a" and 1 give "a1". The numeric
    // code below runs only when neither value is a String.
    if (!(leftResult.getValue() instanceof String)) {
      shiftAmount = (tempIndex + 31) % 128;
      if (!(rightResult.getValue() instanceof String)) {
        Number leftNumber = leftResult.getNumber();
        Number rightNumber = rightResult.getNumber();
        // Any Double operand makes the sum a double; for example, 1 + 2.5 gives 3.5.
        if (leftNumber instanceof Double || rightNumber instanceof Double)
          return new Result(leftNumber.doubleValue() + rightNumber.doubleValue()); 
        int i;
        if (leftNumber instanceof Long) {
          i = 6;
        } else {
          i = 58;
        } 
        // A Long on either side gives a long sum; for example, 3L + 4 gives 7L. Only two numbers
        // that are neither Long nor Double are added as ints, and that sum wraps on overflow.
        if (i != 6) {
          shiftAmount = (tempIndex + 43) % 128;
          if (!(rightNumber instanceof Long))
            return new Result(leftNumber.intValue() + rightNumber.intValue()); 
        } 
        return new Result(leftNumber.longValue() + rightNumber.longValue());
      } 
    } 
    StringBuilder stringBuilder = new StringBuilder();
    // StringBuilder.append(Object) writes a null value as the text null, so a null operand still
    // concatenates.
    stringBuilder.append(leftResult.getValue()).append(rightResult.getValue());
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
