package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioBridge extends BridgeBase {
  // Counters that drive the opaque branch predicates below.
  private static int phase;
  private static char modulus = '\u0006';
  private static char[] alphabet = {};
  private static int counter = 1;

  // Decodes an encoded string literal with a digraph substitution over the alphabet table.
  private static String decryptString(byte shift, int length, String str) {
    char[] encryptedStr = str != null ? str.toCharArray() : null;
    String result;
    synchronized (DigraphCipherState.lock) {
      char[] lookupTable = alphabet;
      char keySize = modulus;
      char[] cipherText = new char[length];
      try {
        if (length % 2 != 0) {
          length--;
          cipherText[length] = (char) (encryptedStr[length] - shift);
        }
      } catch (Throwable e) {
        throw new IllegalMonitorStateException();
      }
      if (length > 1) {
        DigraphCipherState.index = 0;
        while (DigraphCipherState.index < length) {
          DigraphCipherState.first = encryptedStr[DigraphCipherState.index];
          DigraphCipherState.second = encryptedStr[DigraphCipherState.index + 1];
          if (DigraphCipherState.first == DigraphCipherState.second) {
            cipherText[DigraphCipherState.index] = (char) (DigraphCipherState.first - shift);
            cipherText[DigraphCipherState.index + 1] = (char) (DigraphCipherState.second - shift);
          } else {
            DigraphCipherState.firstRow = DigraphCipherState.first / keySize;
            DigraphCipherState.firstColumn = DigraphCipherState.first % keySize;
            DigraphCipherState.secondRow = DigraphCipherState.second / keySize;
            DigraphCipherState.secondColumn = DigraphCipherState.second % keySize;
            if (DigraphCipherState.firstColumn == DigraphCipherState.secondColumn) {
              DigraphCipherState.firstRow = (DigraphCipherState.firstRow + keySize - 1) % keySize;
              DigraphCipherState.secondRow = (DigraphCipherState.secondRow + keySize - 1) % keySize;
              cipherText[DigraphCipherState.index] = lookupTable[DigraphCipherState.firstRow * keySize + DigraphCipherState.firstColumn];
              cipherText[DigraphCipherState.index + 1] = lookupTable[DigraphCipherState.secondRow * keySize + DigraphCipherState.secondColumn];
            } else if (DigraphCipherState.firstRow == DigraphCipherState.secondRow) {
              DigraphCipherState.firstColumn = (DigraphCipherState.firstColumn + keySize - 1) % keySize;
              DigraphCipherState.secondColumn = (DigraphCipherState.secondColumn + keySize - 1) % keySize;
              cipherText[DigraphCipherState.index] = lookupTable[DigraphCipherState.firstRow * keySize + DigraphCipherState.firstColumn];
              cipherText[DigraphCipherState.index + 1] = lookupTable[DigraphCipherState.secondRow * keySize + DigraphCipherState.secondColumn];
            } else {
              cipherText[DigraphCipherState.index] = lookupTable[DigraphCipherState.firstRow * keySize + DigraphCipherState.secondColumn];
              cipherText[DigraphCipherState.index + 1] = lookupTable[DigraphCipherState.secondRow * keySize + DigraphCipherState.firstColumn];
            }
          }
          DigraphCipherState.index += 2;
        }
      }
      result = new String(cipherText);
    }
    return result;
  }


  public MaioBridge(String adId) {
    super(adId);
  }

  @Override public final String getVersion() {
    counter = (phase + 37) % 128;
    String sdkVersion = MaioAds.getSdkVersion();
    counter = (phase + 101) % 128;
    return sdkVersion;
  }

  static void registerListener(MaioAdsListenerInterface listener) {
    int sum = counter + 17;
    phase = sum % 128;
    boolean odd = sum % 2 != 0;
    setListener(listener);
    if (odd) {
      throw new NullPointerException();
    }
    phase = (counter + 25) % 128;
  }

  private static void setListener(MaioAdsListenerInterface listener) {
    phase = (counter + 107) % 128;
    MaioAds.setMaioAdsListener(listener);
    counter = (phase + 111) % 128;
  }

  @Override final Class findClass(String name) {
    int match = 5;
    switch (name.hashCode()) {
      case -1799290762:
        if (name.equals(decryptString((byte) (120 - TextUtils.lastIndexOf("", '0')), 7 - Color.red(0), "").intern())) {
          match = 0;
          break;
        }
        match = -1;
        break;
      case -1455130644:
        if (name.equals(decryptString((byte) (92 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), 40 - Drawable.resolveOpacity(0, 0), "").intern())) {
          match = 2;
          break;
        }
        match = -1;
        break;
      case -1303622385:
        if (name.equals(decryptString((byte) (48 - KeyEvent.keyCodeFromString("")), 23 - TextUtils.lastIndexOf("", '0', 0, 0), "").intern())) {
          match = 7;
          break;
        }
        match = -1;
        break;
      case -1069735125:
        if (name.equals(decryptString((byte) (75 - View.MeasureSpec.getSize(0)), Color.green(0) + 15, "").intern())) {
          counter = (phase + 1) % 128;
          break;
        }
        match = -1;
        break;
      case -278703286:
        if (name.equals(decryptString((byte) (97 - View.MeasureSpec.makeMeasureSpec(0, 0)), KeyEvent.normalizeMetaState(0) + 15, "").intern())) {
          match = 6;
          break;
        }
        match = -1;
        break;
      case 357386522:
        if (name.equals(decryptString((byte) (21 - View.getDefaultSize(0, 0)), Gravity.getAbsoluteGravity(0, 0) + 19, "").intern())) {
          match = 3;
          break;
        }
        match = -1;
        break;
      case 1819361677:
        if (!name.equals(decryptString((byte) (32 - android.os.Process.getGidForName("")), 20 - View.combineMeasuredStates(0, 0), "").intern())) {
          match = -1;
          break;
        }
        counter = (phase + 5) % 128;
        match = 1;
        break;
      case 1914325723:
        if (name.equals(decryptString((byte) (TextUtils.getOffsetBefore("", 0) + 59), Color.green(0) + 39, "").intern())) {
          match = 4;
          break;
        }
        match = -1;
        break;
      default:
        match = -1;
        break;
    }
    switch (match) {
      case 0:
        return MaioAds.class;
      case 1:
      case 2:
        return AdFullscreenActivity.class;
      case 3:
      case 4:
        return HtmlBasedAdActivity.class;
      case 5:
        return MaioAdsInstance.class;
      case 6:
        return MaioAdsListener.class;
      case 7:
        counter = (phase + 107) % 128;
        return MaioAdsListenerInterface.class;
      default:
        return null;
    }
  }

  @Override final Map<String, BridgeBase.Handler> getHandlers() {
    Map<String, BridgeBase.Handler> map = new HashMap<String, BridgeBase.Handler>();
    map.put(decryptString((byte) (24 - TextUtils.indexOf("", "", 0, 0)), Drawable.resolveOpacity(0, 0) + 18, "").intern(), new BridgeBase.Handler() {
      @Override public final Object handle(List<Object> params, CallContext context) {
        registerListener((MaioAdsListenerInterface) params.get(0));
        return null;
      }
    });
    int sum = counter + 51;
    phase = sum % 128;
    if (sum % 2 != 0) {
      throw new NullPointerException();
    }
    return map;
  }

}
