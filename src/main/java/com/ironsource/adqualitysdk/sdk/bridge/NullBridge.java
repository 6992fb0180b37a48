/*
 * Acts as a bridge with no SDK classes behind it: findClass never returns a class, getHandlers
 * gives back an empty map, isReady answers true, and getVersion returns a string decoded with this
 * class's own key. Each method advances the static counter and phase fields modulo 128 and
 * branches on the parity of the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class NullBridge extends BridgeBase {
  // Counters that drive the opaque branch predicates below.
  private static int counter;
  private static int phase = 1;
  private static long key = 4552768608086477614L;

  public NullBridge(String adId) {
    super(adId);
  }

  // Decodes an encoded string literal with this class's key.
  private static String decryptString(String str, int shift) {
    char[] encrypted = str != null ? str.toCharArray() : null;
    String result;
    // Same XOR decoding as in FyberBridge, under the shared lock, but mixed with this class's key.
    synchronized (XorCipherState.lock) {
      char[] cipherText = XorCipherState.prependKey(key, encrypted, shift);
      XorCipherState.index = 4;
      while (XorCipherState.index < cipherText.length) {
        XorCipherState.offset = XorCipherState.index - 4;
        cipherText[XorCipherState.index] = (char) (cipherText[XorCipherState.index] ^ cipherText[XorCipherState.index % 4] ^ XorCipherState.offset * key);
        XorCipherState.index++;
      }
      result = new String(cipherText, 4, cipherText.length - 4);
    }
    return result;
  }

  @Override public final boolean isReady() {
    // Counter and phase feed each other: phase 1 gives counter 60, then 63 is odd, so phase
    // becomes 63 and true is returned.
    int sum = phase + 59;
    counter = sum % 128;
    int next = counter + 3;
    phase = next % 128;
    if (next % 2 != 0) {
      return true;
    }
    throw new NullPointerException();
  }

  @Override public final String getVersion() {
    phase = (counter + 103) % 128;
    String version = decryptString("", TextUtils.indexOf("", '0') + 1).intern();
    int sum = phase + 81;
    counter = sum % 128;
    if (sum % 2 == 0) {
      return version;
    }
    throw new ArithmeticException("divide by zero");
  }

  @Override final Class findClass(String name) {
    // An odd phase makes both sum and phase + 41 even, so null is returned; phase 3 gives sum 8
    // and current 44.
    int current = phase;
    int sum = current + 5;
    counter = sum % 128;
    if (sum % 2 == 0) {
      current += 41;
      counter = current % 128;
      if (current % 2 != 0) {
        throw new NullPointerException();
      }
      return null;
    }
    throw new NullPointerException();
  }

  @Override final Map<String, BridgeBase.Handler> getHandlers() {
    Map<String, BridgeBase.Handler> map = new HashMap<String, BridgeBase.Handler>();
    // Phase 35 gives sum 128, so counter becomes 0, and the even sum returns the empty map.
    int sum = phase + 93;
    counter = sum % 128;
    if (sum % 2 == 0) {
      return map;
    }
    throw new NullPointerException();
  }

}
