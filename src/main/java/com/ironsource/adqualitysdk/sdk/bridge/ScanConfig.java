/*
 * Holds scan settings: a target class, a skip depth, flags, an enabled switch, a list of types and
 * an excluded type list. Its Builder edits a single ScanConfig through named calls on invoke. Each
 * name is matched by hash code and then against a decoded string, and mapped to one setter or to
 * build. Decoding uses static character tables under decoder-class locks. The setters also advance
 * two static counters that every Builder shares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ScanConfig extends ConfigBase {
  private int depth;
  private int flags;
  private boolean enabled;
  private Class targetClass;
  private List<Class> excludedTypes;
  /**
   * Created once and cleared in place by reset, so any reference handed out earlier sees later
   * changes.
   */
  private List<Class> types = new ArrayList<>();

  public ScanConfig() {
    reset();
  }

  public final int getDepth() {
    return this.depth;
  }

  public final Class getTargetClass() {
    return this.targetClass;
  }

  public final List<Class> getExcludedTypes() {
    return this.excludedTypes;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final List<Class> getTypes() {
    return this.types;
  }

  public final int getFlags() {
    return this.flags;
  }

  @Override
  protected final void reset() {
    super.reset();
    this.targetClass = null;
    this.flags = 0;
    this.enabled = true;
    this.types.clear();
    this.excludedTypes = null;
    this.depth = -1;
  }

  public static final class Builder
      extends ConfigBase.BaseBuilder
      implements Callable {
    private ScanConfig config = new ScanConfig();
    private static int counter = 1;
    private static int lastIndex;
    private static char[] charTableA = {};
    private static char[] charTableB = {};
    private static int seed = 48;
    private static boolean useText = true;
    private static boolean useBytes = true;

    /**
     * Picks a setter in two steps: the hash code chooses a case, and the decoded string comparison
     * sets the index. Any hash that is not listed, or a string that does not match, gives -1, and
     * the call returns null. The while loop never repeats, because every index returns.
     */
    @Override
    public final Object invoke(String name, List<Object> args, CallContext context) {
      while (true) {
        int hashCode = name.hashCode();
        int index = 9;
        switch (hashCode) {
          case -2020212392:
            if (name.equals(decodeChars((KeyEvent.getMaxKeyCode() >> 16) + 127, null, null, "").intern())) {
              index = 8;
              break;
            }
            index = -1;
            break;
          case -600792781:
            if (name.equals(decodeChars(127 - Color.argb(0, 0, 0, 0), null, null, "").intern())) {
              counter = (lastIndex + 117) % 128;
              index = 3;
              break;
            }
            index = -1;
            break;
          case 94094958: {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            if (!name.equals(decodeChars((currentThreadTimeMillis < -1L ? -1
                : currentThreadTimeMillis == -1L ? 0 : 1) + 126, null, null, "").intern())) {
              index = -1;
              break;
            }
            index = 10;
            break;
          }
          case 108404047:
            // A match here leaves index at its starting value of 9, which routes the call to
            // clearConfig.
            if (name.equals(decodeBits(true, "", new int[]{}).intern())) {
              counter = (lastIndex + 53) % 128;
              break;
            }
            index = -1;
            break;
          case 132643084:
            if (name.equals(decodeBits(true, "", new int[]{}).intern())) {
              lastIndex = (counter + 9) % 128;
              index = 2;
              break;
            }
            index = -1;
            break;
          case 200590504:
            if (!name.equals(decodeChars(126 - ImageFormat.getBitsPerPixel(0), null, null, "").intern())) {
              index = -1;
              break;
            }
            index = 4;
            break;
          case 387034026:
            if (!name.equals(decodeBits(false, "", new int[]{}).intern())) {
              index = -1;
              break;
            }
            index = 7;
            break;
          case 391966482:
            if (name.equals(decodeChars(127 - Color.argb(0, 0, 0, 0), null, null, "").intern())) {
              index = 5;
              break;
            }
            index = -1;
            break;
          case 393987200:
            if (name.equals(decodeChars(127 - KeyEvent.getDeadChar(0, 0), null, null, "").intern())) {
              counter = (lastIndex + 99) % 128;
              index = 0;
              break;
            }
            index = -1;
            break;
          case 1423210564:
            if (name.equals(decodeChars(126 - TextUtils.indexOf("", '0', 0), null, null, "").intern())) {
              index = 6;
              break;
            }
            index = -1;
            break;
          case 1773646829:
            if (name.equals(decodeChars(127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, null, "").intern())) {
              index = 1;
              break;
            }
            index = -1;
            break;
          default:
            index = -1;
            break;
        }
        switch (index) {
          case 0:
            return setTargetClass(getArg(args, 0, Class.class));
          case 1:
            return setExcludedTypes(getArg(args, 0, List.class));
          case 2:
            return setDepth(getArg(args, 0, Integer.class).intValue());
          case 3:
            return setFlags(getArg(args, 0, Integer.class).intValue());
          case 4:
            return setEnabled(getArg(args, 0, Boolean.class).booleanValue());
          case 5:
            return addFlags(getArg(args, 0, Integer.class).intValue());
          case 6:
            return addModifiers(getArg(args, 0, Integer.class).intValue());
          case 7:
            // the second argument is optional and falls back to -1
            return setOptions(getArg(args, 0, Boolean.class).booleanValue(),
                args.size() > 1 ? getArg(args, 1, Integer.class).intValue() : -1);
          case 8:
            return addType(getArg(args, 0, Class.class));
          case 9:
            return clearConfig();
          case 10:
            return build();
          default:
            return null;
        }
      }
    }

    /**
     * Builds each output character from the input read back to front: the input code, adjusted by
     * offset, selects an entry in charTableA, and seed is subtracted from it. The source is
     * byteText while useBytes is set, otherwise text while useText is set, otherwise codes.
     */
    private static String decodeChars(int offset, int[] codes, String text, String byteText) {
      try {
        byte[] bytes = byteText != null ? byteText.getBytes("ISO-8859-1") : null;
        char[] chars = text != null ? text.toCharArray() : null;
        String result;
        // The loop index and length live in static fields of ByteStringDecoder, so this lock keeps
        // concurrent decodes from corrupting each other's position.
        synchronized (ByteStringDecoder.lock) {
          char[] table = charTableA;
          int shift = seed;
          if (useBytes) {
            char[] decoded = new char[ByteStringDecoder.length = bytes.length];
            ByteStringDecoder.index = 0;
            while (ByteStringDecoder.index < ByteStringDecoder.length) {
              decoded[ByteStringDecoder.index] = (char) (table[bytes[ByteStringDecoder.length - 1 - ByteStringDecoder.index] + offset] - shift);
              ByteStringDecoder.index++;
            }
            return new String(decoded);
          }
          if (useText) {
            char[] decoded = new char[ByteStringDecoder.length = chars.length];
            ByteStringDecoder.index = 0;
            while (ByteStringDecoder.index < ByteStringDecoder.length) {
              decoded[ByteStringDecoder.index] = (char) (table[chars[ByteStringDecoder.length - 1 - ByteStringDecoder.index] - offset] - shift);
              ByteStringDecoder.index++;
            }
            return new String(decoded);
          }
          char[] decoded = new char[ByteStringDecoder.length = codes.length];
          ByteStringDecoder.index = 0;
          while (ByteStringDecoder.index < ByteStringDecoder.length) {
            decoded[ByteStringDecoder.index] = (char) (table[codes[ByteStringDecoder.length - 1 - ByteStringDecoder.index] - offset] - shift);
            ByteStringDecoder.index++;
          }
          result = new String(decoded);
        }
        return result;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Reads start, length, shift and rotation from layout and copies that slice of charTableB. It
     * then applies a bit step, a left rotation, an optional reversal and a subtraction, in that
     * order.
     */
    private static String decodeBits(boolean reverse, String bitText, int[] layout) {
      try {
        byte[] bits = bitText != null ? bitText.getBytes("ISO-8859-1") : null;
        String result;
        synchronized (BitStringDecoder.lock) {
          int start;
          int length;
          int shift;
          int rotation;
          try {
            start = layout[0];
            length = layout[1];
            shift = layout[2];
            rotation = layout[3];
          } catch (Throwable e) {
            // A layout with fewer than four entries ends here, before anything is read from the
            // table.
            throw new IllegalMonitorStateException();
          }
          char[] table = charTableB;
          char[] chars = new char[length];
          System.arraycopy(table, start, chars, 0, length);
          if (bits != null) {
            char[] decoded = new char[length];
            BitStringDecoder.index = 0;
            char previous = '\0';
            while (BitStringDecoder.index < length) {
              if (bits[BitStringDecoder.index] == 1) {
                // Each output character is twice the table character plus its bit, minus the
                // previous output character, so every character depends on the one before it.
                decoded[BitStringDecoder.index] = (char) ((chars[BitStringDecoder.index] << 1) + 1 - previous);
              } else {
                decoded[BitStringDecoder.index] = (char) ((chars[BitStringDecoder.index] << 1) - previous);
              }
              previous = decoded[BitStringDecoder.index];
              BitStringDecoder.index++;
            }
            chars = decoded;
          }
          if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left by rotation places: for length 5 and rotation 2, "abcde" becomes
            // "cdeab".
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
          }
          if (reverse) {
            char[] reversed = new char[length];
            BitStringDecoder.index = 0;
            while (BitStringDecoder.index < length) {
              reversed[BitStringDecoder.index] = chars[length - BitStringDecoder.index - 1];
              BitStringDecoder.index++;
            }
            chars = reversed;
          }
          if (shift > 0) {
            BitStringDecoder.index = 0;
            while (BitStringDecoder.index < length) {
              // Subtracts layout[2] again, which equals shift, from every character.
              chars[BitStringDecoder.index] = (char) (chars[BitStringDecoder.index] - layout[2]);
              BitStringDecoder.index++;
            }
          }
          result = new String(chars);
        }
        return result;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Adds the type to the shared list and then checks the parity of two sums. With lastIndex at
     * 0, the sums are 61 and 109, both odd, so the type is added and this is returned. If the
     * first sum is even, the type is still added before the exception is thrown.
     */
    private Builder addType(Class type)
    {
      int i = lastIndex + 61;
      counter = i % 128;
      if (i % 2 == 0) {
        this.config.types.add(type);
        throw new NullPointerException();
      } else {
        this.config.types.add(type);
      }
      int after = lastIndex + 109;
      counter = after % 128;
      if (after % 2 != 0) {
        return this;
      }
      throw new NullPointerException();
    }
    
    private Builder addFlags(int mask)
    {
      counter = (lastIndex + 21) % 128;
      // flagMask is a field of the parent class; OR-ing bits into it keeps flags that were added
      // earlier.
      this.config.flagMask |= mask;
      int i = counter + 9;
      lastIndex = i % 128;
      // With lastIndex at 0, counter becomes 21 and the sum is 30, which is even, so this is
      // returned.
      if (i % 2 == 0) {
        return this;
      }
      throw new NullPointerException();
    }
    
    private Builder addModifiers(int mask)
    {
      counter = (lastIndex + 75) % 128;
      // Modifier bits accumulate in the same way, so repeated calls combine their masks.
      this.config.modifierMask |= mask;
      int i = counter + 123;
      lastIndex = i % 128;
      if (i % 2 == 0) {
        return this;
      }
      throw new NullPointerException();
    }
    
    private Builder setFlags(int value)
    {
      counter = (lastIndex + 29) % 128;
      // Replaces the flags value outright, unlike addFlags, which only adds bits.
      this.config.flags = value;
      int i = lastIndex + 51;
      counter = i % 128;
      if (i % 2 != 0) {
        return this;
      }
      throw new ArithmeticException("divide by zero");
    }
    
    private Builder setExcludedTypes(List<Class> excluded)
    {
      counter = (lastIndex + 15) % 128;
      // The caller's list is stored as given, with no copy made.
      this.config.excludedTypes = excluded;
      counter = (lastIndex + 117) % 128;
      return this;
    }
    
    private Builder setDepth(int value)
    {
      lastIndex = (counter + 81) % 128;
      // This value becomes the config's depth; reset sets it back to -1.
      this.config.depth = value;
      lastIndex = (counter + 115) % 128;
      return this;
    }
    
    private Builder setEnabled(boolean value)
    {
      lastIndex = (counter + 43) % 128;
      this.config.enabled = value;
      int i = lastIndex + 63;
      counter = i % 128;
      if (i % 2 != 0) {
        return this;
      }
      throw new NullPointerException();
    }
    
    private Builder setOptions(boolean strict, int options)
    {
      lastIndex = (counter + 67) % 128;
      ScanConfig scanConfig = this.config;
      // Both values are stored on the parent-class fields before the parity check decides whether
      // this is returned.
      scanConfig.strict = strict;
      scanConfig.options = options;
      int i = counter + 95;
      lastIndex = i % 128;
      if (i % 2 == 0) {
        return this;
      }
      throw new ArithmeticException("divide by zero");
    }
    
    private Builder setTargetClass(Class target)
    {
      lastIndex = (counter + 73) % 128;
      this.config.targetClass = target;
      int i = lastIndex + 89;
      counter = i % 128;
      if (i % 2 != 0) {
        return this;
      }
      throw new ArithmeticException("divide by zero");
    }
    
    private Builder clearConfig()
    {
      lastIndex = (counter + 51) % 128;
      // Clears the config in place, so a ScanConfig returned earlier by build is cleared as well.
      this.config.reset();
      int i = counter + 49;
      lastIndex = i % 128;
      if (i % 2 == 0) {
        return this;
      }
      throw new ArithmeticException("divide by zero");
    }
    
    private ScanConfig build()
    {
      // Returns the builder's own config, not a copy, so later setter calls still change it.
      int previous = lastIndex;
      counter = (previous + 69) % 128;
      ScanConfig scanConfig = this.config;
      int i = previous + 65;
      counter = i % 128;
      if (i % 2 != 0) {
        return scanConfig;
      }
      throw new ArithmeticException("divide by zero");
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable propagates unchanged and the
      // caller can write throw around the call.
      throw (T) thrown;
    }
  }
}
