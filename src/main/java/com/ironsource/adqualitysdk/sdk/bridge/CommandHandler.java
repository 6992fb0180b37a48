package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds device and session attributes and dispatches named get/set commands to them.
 */
public class CommandHandler extends ArgumentReader implements Callable {

  // Counters updated on every call; they only steer the control flow.
  private static int dispatchCursor = 1;
  private static int dispatchIndex;
  private static char mixKey = '\u0006';
  private static char[] alphabet = {};
  private static long xorMask = 0L;
  private static int saltValue = 0;
  private static char xorKey = '\u3796';
  private String sessionToken;
  private String userAgent;
  private String advertiserId;
  private String bundleId;
  private String appVersion;
  private String countryCode;
  private String osVersion;
  private String deviceModel;
  private String manufacturer;
  private String platform;
  private String locale;
  private String carrier;

  private Object getUserAgent() {
    int next = dispatchCursor = (dispatchIndex + 37) % 128;
    String value = this.userAgent;
    dispatchIndex = (next + 79) % 128;
    return value;
  }

  private JSONObject toJson() {
    JSONObject json = new JSONObject();

    try {
      json.putOpt(JsonKeys.CARRIER, this.carrier);
      json.putOpt(JsonKeys.MANUFACTURER, this.manufacturer);
      json.putOpt(JsonKeys.DEVICE_MODEL, this.deviceModel);
      json.putOpt(JsonKeys.LOCALE, this.locale);
      json.putOpt(JsonKeys.COUNTRY_CODE, this.countryCode);
      json.putOpt(JsonKeys.BUNDLE_ID, this.bundleId);
      json.putOpt(JsonKeys.APP_VERSION, this.appVersion);
      json.putOpt(JsonKeys.ADVERTISER_ID, this.advertiserId);
      json.putOpt(JsonKeys.OS_VERSION, this.osVersion);
      dispatchIndex = (dispatchCursor + 61) % 128;
    } catch (JSONException ignored) {
      // the entries written so far are returned
    }

    int next = dispatchCursor + 89;
    dispatchIndex = next % 128;
    if (next % 2 == 0) {
      return json;
    }
    throw new NullPointerException();
  }

  private void setUserAgent(String value) {
    int next = dispatchCursor + 11;
    dispatchIndex = next % 128;
    boolean odd = next % 2 != 0;
    this.userAgent = value;
    if (!odd) {
      return;
    }
    throw new NullPointerException();
  }

  private Object getSessionToken() {
    int next = dispatchIndex = (dispatchCursor + 19) % 128;
    String value = this.sessionToken;
    dispatchCursor = (next + 103) % 128;
    return value;
  }

  private void setSessionToken(String value) {
    int next = dispatchCursor + 103;
    int cursor = next % 128;
    dispatchIndex = cursor;
    boolean odd = next % 2 != 0;
    this.sessionToken = value;
    if (!odd) {
      cursor += 21;
      dispatchCursor = cursor % 128;
      if (cursor % 2 != 0) {
        return;
      }
      throw new ArithmeticException("");
    }
    throw new NullPointerException();
  }

  private String getOsVersion() {
    int next = dispatchIndex = (dispatchCursor + 13) % 128;
    String value = this.osVersion;
    dispatchCursor = (next + 87) % 128;
    return value;
  }

  private void setAppVersion(String value) {
    int next = dispatchCursor + 89;
    int cursor = next % 128;
    dispatchIndex = cursor;
    boolean odd = next % 2 != 0;
    this.appVersion = value;
    if (!odd) {
      cursor += 31;
      dispatchCursor = cursor % 128;
      if (cursor % 2 != 0) {
        return;
      }
      throw new NullPointerException();
    }
    throw new ArithmeticException("");
  }

  private String getAppVersion() {
    int cursor = dispatchCursor;
    int next = cursor + 61;
    dispatchIndex = next % 128;
    if (next % 2 == 0) {
      String value = this.appVersion;
      cursor += 13;
      dispatchIndex = cursor % 128;
      return value;
    }
    throw new ArithmeticException("");
  }

  private void setBundleId(String value) {
    int cursor = dispatchCursor;
    dispatchIndex = (cursor + 93) % 128;
    this.bundleId = value;
    dispatchIndex = (cursor + 37) % 128;
  }

  private String getCountryCode() {
    int next = dispatchCursor + 45;
    int index = next % 128;
    dispatchIndex = index;
    String value;
    if (next % 2 == 0) {
      value = this.countryCode;
    } else {
      value = this.countryCode;
      int length = ((Object[]) null).length;
    }
    index += 97;
    dispatchCursor = index % 128;
    if (index % 2 != 0) {
      return value;
    }
    throw new NullPointerException();
  }

  private void setAdvertiserId(String value) {
    int next = dispatchIndex + 107;
    dispatchCursor = next % 128;
    boolean odd = next % 2 != 0;
    this.advertiserId = value;
    if (odd) {
      return;
    }
    throw new NullPointerException();
  }

  private String getAdvertiserId() {
    int cursor = dispatchCursor;
    dispatchIndex = (cursor + 119) % 128;
    String value = this.advertiserId;
    dispatchIndex = (cursor + 87) % 128;
    return value;
  }

  private void setCountryCode(String value) {
    int next = dispatchIndex + 39;
    int cursor = next % 128;
    dispatchCursor = cursor;
    boolean odd = next % 2 != 0;
    this.countryCode = value;
    if (!odd) {
      int length = ((Object[]) null).length;
    }
    cursor += 125;
    dispatchIndex = cursor % 128;
    if (cursor % 2 == 0) {
      return;
    }
    int length = ((Object[]) null).length;
  }

  private String getBundleId() {
    int next = dispatchCursor + 63;
    int index = next % 128;
    dispatchIndex = index;
    if (next % 2 == 0) {
      String value = this.bundleId;
      index += 17;
      dispatchCursor = index % 128;
      return value;
    }
    throw new NullPointerException();
  }

  private void setOsVersion(String value) {
    int next = dispatchCursor + 21;
    dispatchIndex = next % 128;
    boolean odd = next % 2 != 0;
    this.osVersion = value;
    if (!odd) {
      return;
    }
    throw new ArithmeticException("");
  }

  private String getCarrier() {
    int next = dispatchCursor = (dispatchIndex + 25) % 128;
    String value = this.carrier;
    dispatchIndex = (next + 105) % 128;
    return value;
  }

  // Decodes a string encoded by pair substitution on a grid of mixKey columns.
  private static String unscrambleString(byte shift, int length, String text) {
    char[] input = text != null ? text.toCharArray() : null;
    String result;
    synchronized (strings.lock) {
      char[] table = alphabet;
      char size = mixKey;
      char[] output = new char[length];
      try {
        if (length % 2 != 0) {
          length--;
          output[length] = (char) (input[length] - shift);
        }
      } catch (Throwable e) {
        throw new IllegalMonitorStateException();
      }

      if (length > 1) {
        strings.index = 0;
        while (strings.index < length) {
          strings.charA = input[strings.index];
          strings.charB = input[strings.index + 1];
          if (strings.charA == strings.charB) {
            output[strings.index] = (char) (strings.charA - shift);
            output[strings.index + 1] = (char) (strings.charB - shift);
          } else {
            strings.quotientA = strings.charA / size;
            strings.remainderA = strings.charA % size;
            strings.quotientB = strings.charB / size;
            strings.remainderB = strings.charB % size;
            if (strings.remainderA == strings.remainderB) {
              strings.quotientA = (strings.quotientA + size - 1) % size;
              strings.quotientB = (strings.quotientB + size - 1) % size;
              output[strings.index] = table[strings.quotientA * size + strings.remainderA];
              output[strings.index + 1] = table[strings.quotientB * size + strings.remainderB];
            } else if (strings.quotientA == strings.quotientB) {
              strings.remainderA = (strings.remainderA + size - 1) % size;
              strings.remainderB = (strings.remainderB + size - 1) % size;
              output[strings.index] = table[strings.quotientA * size + strings.remainderA];
              output[strings.index + 1] = table[strings.quotientB * size + strings.remainderB];
            } else {
              output[strings.index] = table[strings.quotientA * size + strings.remainderB];
              output[strings.index + 1] = table[strings.quotientB * size + strings.remainderA];
            }
          }
          strings.index += 2;
        }
      }
      result = new String(output);
    }
    return result;
  }

  private void setManufacturer(String value) {
    int next = dispatchIndex + 11;
    dispatchCursor = next % 128;
    boolean even = next % 2 == 0;
    this.manufacturer = value;
    if (!even) {
      return;
    }
    throw new NullPointerException();
  }

  private Object getPlatform() {
    int cursor = dispatchCursor;
    dispatchIndex = (cursor + 123) % 128;
    String value = this.platform;
    int next = cursor + 59;
    dispatchIndex = next % 128;
    if (next % 2 == 0) {
      return value;
    }
    throw new ArithmeticException("");
  }

  // Decodes a string with a keystream derived from the seed and the key.
  private static String decryptString(String seedText, int offset, String dataText, char keyMask, String keyText) {
    char[] key = keyText != null ? keyText.toCharArray() : null;
    char[] data = dataText != null ? dataText.toCharArray() : null;
    char[] seed = seedText != null ? seedText.toCharArray() : null;
    String result;
    synchronized (KeyState.lock) {
      char[] state = key.clone();
      char[] carry = seed.clone();
      try {
        state[0] = (char) (keyMask ^ state[0]);
        carry[2] += (char) offset;
      } catch (Throwable e) {
        throw new IllegalMonitorStateException();
      }

      int length = data.length;
      char[] output = new char[length];
      KeyState.index = 0;
      while (KeyState.index < length) {
        int low = (KeyState.index + 2) % 4;
        int high = (KeyState.index + 3) % 4;
        KeyState.value = (char) ((state[KeyState.index % 4] * 32718 + carry[low]) % 65535);
        carry[high] = (char) ((state[high] * 32718 + carry[low]) / 65535);
        state[high] = KeyState.value;
        int position = KeyState.index;
        char encoded = data[KeyState.index];
        output[position] = (char) (int) (state[high] ^ encoded ^ xorMask ^ saltValue ^ xorKey);
        KeyState.index++;
      }
      result = new String(output);
    }
    return result;
  }

  private void setDeviceModel(String value) {
    int next = dispatchIndex + 35;
    dispatchCursor = next % 128;
    boolean odd = next % 2 != 0;
    this.deviceModel = value;
    if (!odd) {
      int length = ((Object[]) null).length;
    }
  }

  private String getDeviceModel() {
    int next = dispatchIndex + 85;
    dispatchCursor = next % 128;
    if (next % 2 != 0) {
      return this.deviceModel;
    }
    throw new NullPointerException();
  }

  private void setPlatform(String value) {
    int next = dispatchCursor + 33;
    int index = next % 128;
    dispatchIndex = index;
    boolean even = next % 2 == 0;
    this.platform = value;
    if (even) {
      index += 89;
      dispatchCursor = index % 128;
      return;
    }
    throw new NullPointerException();
  }

  private String getLocale() {
    int cursor = dispatchCursor;
    dispatchIndex = (cursor + 121) % 128;
    String value = this.locale;
    dispatchIndex = (cursor + 55) % 128;
    return value;
  }

  private void setCarrier(String value) {
    int index = dispatchIndex = (dispatchCursor + 17) % 128;
    this.carrier = value;
    int next = index + 89;
    dispatchCursor = next % 128;
    if (next % 2 != 0) {
      return;
    }
    int length = ((Object[]) null).length;
  }

  private String getManufacturer() {
    int next = dispatchCursor + 75;
    dispatchIndex = next % 128;
    if (next % 2 == 0) {
      return this.manufacturer;
    }
    throw new ArithmeticException("");
  }

  private void setLocale(String value) {
    int next = dispatchCursor + 109;
    dispatchIndex = next % 128;
    boolean odd = next % 2 != 0;
    this.locale = value;
    if (odd) {
      int length = ((Object[]) null).length;
    }
  }

  @Override
  public final Object invoke(String action, List<Object> args, CallContext callContext) {
    dispatchCursor = (dispatchIndex + 45) % 128;
    int hashCode = action.hashCode();
    int command = 9;
    resolved: {
      asJson: {
        switch (hashCode) {
          case -2118395364: {
            int offset = -1632851728 - Color.green(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            if (!action.equals(decryptString("\0\0\0\0", offset,
                "",
                (char) (19827 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                "").intern())) {
              break;
            }
            int next = dispatchCursor + 11;
            dispatchIndex = next % 128;
            if (next % 2 != 0) {
              break asJson;
            }
            command = 7;
            break resolved;
          }
          case -2061646392:
            if (action.equals(decryptString("\0\0\0\0", View.MeasureSpec.makeMeasureSpec(0, 0),
                "",
                (char) KeyEvent.normalizeMetaState(0), "").intern())) {
              command = 12;
              break resolved;
            }
            break;
          case -1670022962:
            command = 20;
            if (action.equals(decryptString("\0\0\0\0", (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 816376597,
                "",
                (char) (-1 - TextUtils.indexOf("", '0', 0)), "").intern())) {
              break resolved;
            }
            break;
          case -1616003519:
            if (action.equals(decryptString("\0\0\0\0", 1502385035 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                "",
                (char) (27812 - TextUtils.indexOf("", "", 0, 0)), "").intern())) {
              command = 3;
              break resolved;
            }
            break;
          case -1585083924:
            if (action.equals(decryptString("\0\0\0\0", 1127510977 - android.os.Process.getGidForName(""),
                "",
                (char) (29298 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                "").intern())) {
              command = 4;
              break resolved;
            }
            break;
          case -1581443134: {
            byte shift = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 101);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            if (action.equals(unscrambleString(shift,
                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 12,
                "").intern())) {
              command = 21;
              break resolved;
            }
            break;
          }
          case -1448564938:
            if (!action.equals(unscrambleString((byte) (119 - View.getDefaultSize(0, 0)),
                TextUtils.getOffsetAfter("", 0) + 16,
                "").intern())) {
              break;
            }
            command = 19;
            break resolved;
          case -1295434132: {
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            if (!action.equals(unscrambleString((byte) (46
                    - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)),
                ExpandableListView.getPackedPositionGroup(0L) + 14,
                "").intern())) {
              break;
            }
            command = 22;
            break resolved;
          }
          case -1207642840: {
            int start = TextUtils.indexOf("", "", 0);
            command = 6;
            if (action.equals(unscrambleString((byte) (start + 6), 15 - TextUtils.getTrimmedLength(""),
                "").intern())) {
              int next = dispatchIndex + 87;
              dispatchCursor = next % 128;
              if (next % 2 == 0) {
                command = 94;
              }
              break resolved;
            }
            break;
          }
          case -1027873480: {
            int offset = TextUtils.indexOf("", '0') + 1;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            if (action.equals(decryptString("\0\0\0\0", offset,
                "",
                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                "").intern())) {
              command = 10;
              break resolved;
            }
            break;
          }
          case -869156349: {
            byte shift = (byte) (25 - KeyEvent.getDeadChar(0, 0));
            float length = PointF.length(0.0F, 0.0F);
            if (action.equals(unscrambleString(shift, 6 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                "").intern())) {
              dispatchIndex = (dispatchCursor + 105) % 128;
              break asJson;
            }
            break;
          }
          case -841872307:
            if (action.equals(decryptString("\0\0\0\0", View.MeasureSpec.getSize(0) + 949948304,
                "",
                (char) (22758 - TextUtils.indexOf("", '0')), "").intern())) {
              dispatchIndex = (dispatchCursor + 105) % 128;
              command = 2;
              break resolved;
            }
            break;
          case -587837303:
            if (action.equals(unscrambleString((byte) ((ViewConfiguration.getTouchSlop() >> 8) + 27),
                (android.os.Process.myTid() >> 22) + 16,
                "").intern())) {
              command = 16;
              break resolved;
            }
            break;
          case -75693804: {
            byte shift = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 45);
            float maxVolume = AudioTrack.getMaxVolume();
            if (action.equals(unscrambleString(shift, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 6,
                "").intern())) {
              command = 1;
              break resolved;
            }
            break;
          }
          case 476302072:
            if (action.equals(decryptString("\0\0\0\0", -1 - TextUtils.lastIndexOf("", '0', 0),
                "",
                (char) (4233 - (android.os.Process.myTid() >> 22)), "").intern())) {
              int next = dispatchCursor + 61;
              dispatchIndex = next % 128;
              if (next % 2 != 0) {
                break resolved;
              }
              command = 23;
              break resolved;
            }
            break;
          case 684328276:
            if (action.equals(unscrambleString((byte) (TextUtils.indexOf("", '0') + 85),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 12,
                "").intern())) {
              command = 13;
              break resolved;
            }
            break;
          case 1014959530:
            if (action.equals(decryptString("\0\0\0\0", ViewConfiguration.getPressedStateDuration() >> 16,
                "",
                (char) (57828 - View.resolveSize(0, 0)), "").intern())) {
              command = 18;
              break resolved;
            }
            break;
          case 1076166944: {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            if (action.equals(decryptString("\0\0\0\0",
                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 980811432,
                "",
                (char) (966 - View.resolveSizeAndState(0, 0, 0)), "").intern())) {
              break resolved;
            }
            break;
          }
          case 1243605525: {
            int offset = TextUtils.lastIndexOf("", '0', 0) + 1;
            float length = PointF.length(0.0F, 0.0F);
            if (action.equals(decryptString("\0\0\0\0", offset,
                "",
                (char) (18991 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                "").intern())) {
              command = 17;
              break resolved;
            }
            break;
          }
          case 1330288580:
            if (action.equals(unscrambleString((byte) (122 - KeyEvent.normalizeMetaState(0)),
                9 - android.os.Process.getGidForName(""),
                "").intern())) {
              command = 11;
              break resolved;
            }
            break;
          case 1390601082:
            if (action.equals(unscrambleString((byte) (24 - TextUtils.lastIndexOf("", '0', 0, 0)),
                8 - Color.argb(0, 0, 0, 0), "").intern())) {
              command = 14;
              break resolved;
            }
            break;
          case 1799130848:
            if (action.equals(unscrambleString((byte) ((ViewConfiguration.getTapTimeout() >> 16) + 23),
                15 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                "").intern())) {
              command = 5;
              break resolved;
            }
            break;
          case 1850298156:
            if (action.equals(unscrambleString((byte) (ImageFormat.getBitsPerPixel(0) + 50),
                12 - ImageFormat.getBitsPerPixel(0),
                "").intern())) {
              dispatchCursor = (dispatchIndex + 121) % 128;
              command = 8;
              break resolved;
            }
            break;
          case 1951713542: {
            byte shift = (byte) (111 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            float minVolume = AudioTrack.getMinVolume();
            if (action.equals(unscrambleString(shift, 8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                "").intern())) {
              command = 15;
              break resolved;
            }
            break;
          }
          case 1984415776: {
            byte shift = (byte) (8 - TextUtils.getCapsMode("", 0, 0));
            float length = PointF.length(0.0F, 0.0F);
            if (action.equals(unscrambleString(shift, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 7,
                "").intern())) {
              int next = dispatchIndex + 99;
              dispatchCursor = next % 128;
              if (next % 2 == 0) {
                command = 1;
                break resolved;
              }
              command = 0;
              break resolved;
            }
            break;
          }
          default:
            break;
        }
        command = -1;
        break resolved;
      }
      command = 24;
    }

    switch (command) {
      case 0:
        setCarrier(this.getArg(args, 0, String.class));
        break;
      case 1:
        return getCarrier();
      case 2:
        setDeviceModel(this.getArg(args, 0, String.class));
        break;
      case 3:
        return getDeviceModel();
      case 4:
        setPlatform(this.getArg(args, 0, String.class));
        break;
      case 5:
        return getPlatform();
      case 6:
        setManufacturer(this.getArg(args, 0, String.class));
        break;
      case 7:
        return getManufacturer();
      case 8:
        setLocale(this.getArg(args, 0, String.class));
        break;
      case 9:
        return getLocale();
      case 10:
        setCountryCode(this.getArg(args, 0, String.class));
        break;
      case 11:
        return getCountryCode();
      case 12:
        setBundleId(this.getArg(args, 0, String.class));
        break;
      case 13:
        return getBundleId();
      case 14:
        setAppVersion(this.getArg(args, 0, String.class));
        break;
      case 15:
        return getAppVersion();
      case 16:
        setAdvertiserId(this.getArg(args, 0, String.class));
        break;
      case 17:
        return getAdvertiserId();
      case 18:
        setOsVersion(this.getArg(args, 0, String.class));
        break;
      case 19:
        return this.getOsVersion();
      case 20:
        setSessionToken(this.getArg(args, 0, String.class));
        break;
      case 21:
        return this.getSessionToken();
      case 22:
        setUserAgent(this.getArg(args, 0, String.class));
        break;
      case 23:
        return this.getUserAgent();
      case 24:
        return toJson();
      default:
        break;
    }

    return null;
  }

}
