/*
 * Lets the bridge layer reach an ad SDK by class name: findClass maps a requested name to one of
 * three SDK classes, getVersion reports the SDK release string and getHandlers builds the handler
 * map. The strings that findClass compares against come from decryptString. The static counter and
 * phase fields are rewritten on each call and feed the parity tests that choose each method's
 * branch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.fyber.Fyber;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.ofw.OfferWallActivity;

import java.util.HashMap;
import java.util.Map;

public final class FyberBridge extends BridgeBase {
  // Counters that drive the opaque branch predicates below.
  private static int counter;
  private static int phase = 1;
  /**
   * Mixed into every decoded character by decryptString; the long product is cast to char, so only
   * its low 16 bits count.
   */
  private static long key = -5529465522020408873L;

  @Override public final String getVersion() {
    // For example, counter 40 gives sum 133, so phase becomes 5, and the odd sum leads to
    // returning the version.
    int sum = counter + 93;
    phase = sum % 128;
    String version = Fyber.RELEASE_VERSION_STRING;
    if (sum % 2 == 0) {
      throw new NullPointerException();
    }
    return version;
  }

  // Decodes an encoded string literal with this class's key.
  private static String decryptString(String str, int shift) {
    char[] encrypted = str != null ? str.toCharArray() : null;
    String result;
    // Decodes here and in NullBridge share the XorCipherState fields, so the lock stops concurrent
    // calls from overwriting index and offset.
    synchronized (XorCipherState.lock) {
      char[] cipherText = XorCipherState.prependKey(key, encrypted, shift);
      XorCipherState.index = 4;
      // Output starts at index 4; each character is XORed with one of the first four (index % 4)
      // and with its offset times the key, so index 5 uses slot 1 and offset 1.
      while (XorCipherState.index < cipherText.length) {
        XorCipherState.offset = XorCipherState.index - 4;
        cipherText[XorCipherState.index] = (char) (cipherText[XorCipherState.index] ^ cipherText[XorCipherState.index % 4] ^ XorCipherState.offset * key);
        XorCipherState.index++;
      }
      result = new String(cipherText, 4, cipherText.length - 4);
    }
    return result;
  }

  @Override final Class findClass(String name) {
    counter = (phase + 39) % 128;
    int match = 0;
    // The hash picks a case and equals confirms the text, so a colliding name with different
    // content becomes -1 and yields null.
    switch (name.hashCode()) {
      case -2030618966:
        if (name.equals(decryptString("", -MotionEvent.axisFromString("")).intern())) {
          int sum = phase + 93;
          counter = sum % 128;
          if (sum % 2 != 0) {
            match = 4;
            break;
          }
          match = 2;
          break;
        }
        match = -1;
        break;
      case 68348604:
        if (!name.equals(decryptString("", 1 - TextUtils.indexOf("", "")).intern())) {
          match = -1;
          break;
        }
        phase = (counter + 69) % 128;
        break;
      case 76098108:
        if (!name.equals(decryptString("", -TextUtils.lastIndexOf("", '0')).intern())) {
          match = -1;
          break;
        }
        match = 3;
        break;
      case 701989717:
        if (name.equals(decryptString("", 1 - View.getDefaultSize(0, 0)).intern())) {
          phase = (counter + 5) % 128;
          match = 1;
          break;
        }
        match = -1;
        break;
      default:
        match = -1;
        break;
    }
    // Match 0 yields the SDK entry class, 1 or 2 the offer wall activity, 3 the offer class, and
    // anything else null.
    if (match != 0) {
      if (match != 1 && match != 2) {
        if (match != 3) {
          return null;
        }
        return Offer.class;
      }
      return OfferWallActivity.class;
    }
    return Fyber.class;
  }

  @Override final Map<String, BridgeBase.Handler> getHandlers() {
    Map<String, BridgeBase.Handler> map = new HashMap<String, BridgeBase.Handler>();
    int sum = counter + 25;
    phase = sum % 128;
    if (sum % 2 != 0) {
      return map;
    }
    throw new ArithmeticException("");
  }

  public FyberBridge(String adId) {
    super(adId);
  }
}
