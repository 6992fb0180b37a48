/*
 * Describes a field-matching configuration and a builder that fills it in, either through direct
 * calls or through a string-named dispatcher. FieldSpec holds a target class, a list of classes, a
 * depth and an enabled flag, and the builder also writes strict, options and two OR-accumulated
 * masks on it. The builder owns one FieldSpec from construction, and each mutator edits that same
 * object in place. invoke maps a name to a case index, takes typed arguments from the list, and
 * forwards to the matching mutator, to reset, or to build.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class FieldSpec extends ConfigBase {

    /**
     * The builder wraps a single FieldSpec and returns itself from each mutator so calls can be
     * chained, directly or through invoke.
     */
    public static final class Builder extends BaseBuilder implements Callable {

        /**
         * stateIndex and stateCounter are static, so every Builder instance reads and writes the
         * same pair, and each update keeps them in 0..127 through % 128.
         */
        private static int stateIndex = 1;
        /**
         * cipherKey is the key decode mixes into every character after the fourth.
         */
        private static long cipherKey = 1012843310120012146L;
        private static int stateCounter;

        /**
         * The one config this builder edits. build hands out this same reference, not a copy.
         */
        private FieldSpec config;

        public Builder() {
            this.config = new FieldSpec();
        }

        private Builder resetConfig() {
            stateIndex = (stateCounter + 57) % 128;
            // Restores FieldSpec defaults on the existing object, so anyone already holding it
            // from build sees the cleared state.
            this.config.reset();
            int i = stateCounter + 113;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                return this;
            }
            throw new ArithmeticException("");
        }

        private Builder addClass(Class cls) {
            stateIndex = (stateCounter + 109) % 128;
            // Appends without checking, so order is kept and duplicates stay in the list.
            this.config.classes.add(cls);
            stateIndex = (stateCounter + 25) % 128;
            return this;
        }

        private Builder setEnabled(boolean enabled) {
            stateCounter = (stateIndex + 117) % 128;
            // Overwrites the flag, and the last call wins.
            this.config.enabled = enabled;
            stateIndex = (stateCounter + 65) % 128;
            return this;
        }

        private Builder configure(boolean strict, int options) {
            stateCounter = (stateIndex + 95) % 128;
            // From invoke, options is -1 when the caller passed no second argument.
            this.config.strict = strict;
            this.config.options = options;
            int next = stateIndex + 3;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                return this;
            }
            throw new ArithmeticException("");
        }

        // Decodes an obfuscated string constant.
        private static String decode(String str, int offset) {
            char[] chars = str != null ? str.toCharArray() : null;
            String result;
            // The loop uses StringDecoder.position and StringDecoder.offset, which are shared
            // static fields. The lock stops two decodes from moving the same counters at once.
            synchronized (StringDecoder.lock) {
                char[] decoded = StringDecoder.prepare(cipherKey, chars, offset);
                // Starting at 4 leaves the first four prepared chars unchanged, because they serve
                // as the rotating XOR key.
                StringDecoder.position = 4;
                while (StringDecoder.position < decoded.length) {
                    StringDecoder.offset = StringDecoder.position - 4;
                    // Each char is XORed with key char position % 4 and with (position - 4) *
                    // cipherKey, then cut to 16 bits. At position 6, for example, that is
                    // decoded[2] and 2 * cipherKey.
                    decoded[StringDecoder.position] = (char) (int) (decoded[StringDecoder.position]
                            ^ decoded[StringDecoder.position % 4]
                            ^ StringDecoder.offset * cipherKey);
                    StringDecoder.position++;
                }
                // The four key chars are left out of the returned string.
                result = new String(decoded, 4, decoded.length - 4);
            }
            return result;
        }

        private Builder setDepth(int maxDepth) {
            int next = stateIndex + 69;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                // Depth is stored as given, with no range check, so zero or negative values pass
                // through.
                this.config.depth = maxDepth;
            } else {
                this.config.depth = maxDepth;
                int length = ((Object[]) null).length;
            }
            int after = stateIndex + 29;
            stateCounter = after % 128;
            if (after % 2 == 0) {
                return this;
            }
            throw new ArithmeticException("");
        }

        public final Builder addFlags(int flags) {
            int next = stateIndex + 9;
            stateCounter = next % 128;
            // Bits are only ever added here. Calling with 0x1 and then 0x4 leaves 0x5 set.
            this.config.modifierMask |= flags;
            return this;
        }

        public final FieldSpec build() {
            int i = stateIndex + 17;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                // Later builder calls still change the returned object, because it is the live
                // config.
                return this.config;
            }
            throw new NullPointerException();
        }

        // Dispatches a builder call by its encoded method name.
        @Override
        public final Object invoke(String str, List<Object> list, CallContext callContext) {
            int c;
            // The hash picks a candidate name cheaply, and equals confirms it, since different
            // strings can share a hash. Any mismatch sets c to -1.
            switch (str.hashCode()) {
                case -1347544616:
                    if (str.equals(decode("", Color.green(0)).intern())) {
                        c = 2;
                    } else {
                        c = -1;
                    }
                    break;
                case -923635536:
                    if (str.equals(decode("", -1 - TextUtils.indexOf("", '0')).intern())) {
                        stateCounter = (stateIndex + 117) % 128;
                        c = 0;
                    } else {
                        c = -1;
                    }
                    break;
                case -216533736:
                    if (str.equals(decode("", android.os.Process.myTid() >> 22).intern())) {
                        c = 1;
                    } else {
                        c = -1;
                    }
                    break;
                case 94094958:
                    if (str.equals(decode("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern())) {
                        int next = stateIndex + 33;
                        stateCounter = next % 128;
                        if (next % 2 == 0) {
                            c = 8;
                        } else {
                            c = 106;
                        }
                    } else {
                        c = -1;
                    }
                    break;
                case 108404047: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decode("",
                            1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        c = 7;
                    } else {
                        c = -1;
                    }
                    break;
                }
                case 387034026:
                    if (str.equals(decode("", KeyEvent.keyCodeFromString("")).intern())) {
                        int next = stateCounter + 83;
                        stateIndex = next % 128;
                        if (next % 2 == 0) {
                            c = 4;
                        } else {
                            c = 5;
                        }
                    } else {
                        c = -1;
                    }
                    break;
                case 391966482:
                    if (str.equals(decode("", -16777216 - Color.rgb(0, 0, 0)).intern())) {
                        c = 3;
                    } else {
                        c = -1;
                    }
                    break;
                case 1067445448: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decode("",
                            1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        c = 6;
                    } else {
                        c = -1;
                    }
                    break;
                }
                case 1423210564:
                    if (str.equals(decode("", View.getDefaultSize(0, 0)).intern())) {
                        stateIndex = (stateCounter + 53) % 128;
                        c = 4;
                    } else {
                        c = -1;
                    }
                    break;
                // Names whose hash matches no case fall through to -1 and end as a null result.
                default:
                    c = -1;
                    break;
            }
            // Each case reads its arguments with getArg at fixed positions and with the expected
            // wrapper type, then unboxes them for the typed mutator.
            switch (c) {
                case 0:
                    return setTargetClass(getArg(list, 0, Class.class));
                case 1:
                    return setDepth(getArg(list, 0, Integer.class).intValue());
                case 2:
                    return setEnabled(getArg(list, 0, Boolean.class).booleanValue());
                case 3:
                    return addMaskFlags(getArg(list, 0, Integer.class).intValue());
                case 4:
                    return addFlags(getArg(list, 0, Integer.class).intValue());
                case 5: {
                    boolean recursive = getArg(list, 0, Boolean.class).booleanValue();
                    int level = -1;
                    // The second argument is optional. With a single Boolean, configure gets -1 as
                    // options.
                    if (list.size() > 1) {
                        stateCounter = (stateIndex + 35) % 128;
                        level = getArg(list, 1, Integer.class).intValue();
                    }
                    return configure(recursive, level);
                }
                case 6:
                    return addClass(getArg(list, 0, Class.class));
                case 7:
                    return resetConfig();
                case 8:
                    return build();
                // An unknown name returns null instead of throwing, so callers must check the
                // result.
                default:
                    return null;
            }
        }

        public final Builder addMaskFlags(int flags) {
            stateIndex = (stateCounter + 93) % 128;
            // flagMask accumulates separately from modifierMask, and neither mutator touches the
            // other.
            this.config.flagMask |= flags;
            int next = stateCounter + 57;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                return this;
            }
            throw new ArithmeticException("");
        }

        public final Builder setTargetClass(Class cls) {
            int i = stateCounter + 33;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                // Replaces any earlier target class, and null is accepted as-is.
                this.config.targetClass = cls;
            } else {
                this.config.targetClass = cls;
                int length = ((Object[]) null).length;
            }
            return this;
        }
    }

    /**
     * The list is created once per instance. reset clears it in place rather than swapping in a
     * new list.
     */
    private List<Class> classes = new ArrayList<>();

    private Class targetClass;

    private int depth;

    private boolean enabled;

    public FieldSpec() {
        // Calls super.reset and then sets the same defaults as reset, so a new instance and a
        // reset instance hold equal local state: no target, depth 0, enabled, no classes.
        super.reset();
        this.targetClass = null;
        this.depth = 0;
        this.enabled = true;
        this.classes.clear();
    }

    public final Class getTargetClass() {
        return this.targetClass;
    }

    public final List<Class> getClasses() {
        // Returns the internal list itself, so a caller who adds to it changes this config.
        return this.classes;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    protected final void reset() {
        // The base state is reset first, then the local fields. Builder.resetConfig reaches this
        // through the builder's config.
        super.reset();
        this.targetClass = null;
        this.depth = 0;
        this.enabled = true;
        this.classes.clear();
    }

    public final void setTargetClass(Class targetClass) {
        // A public setter that skips the builder and overwrites the target directly on the
        // instance.
        this.targetClass = targetClass;
    }
}
