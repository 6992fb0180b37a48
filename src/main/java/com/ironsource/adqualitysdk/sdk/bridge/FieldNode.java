/*
 * Wraps one node of a reflective search: a field read on a target object, or a collection or map
 * found there, plus a link to a delegate node. Each constructor fills just one of field,
 * collection or map, and the has checks test them in that order, so the first non-null one decides
 * how getValue behaves. invoke lets callers reach the accessors by name, mapping the name to one
 * of nine operations. The names are stored encoded and rebuilt by decode, which reads shared
 * static table state under a common lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FieldNode<T> extends ArgumentReader implements Callable, SearchNode<T> {
    /**
     * decode picks its input by these flags: bytes when decodeFromBytes is set, else chars when
     * decodeFromChars is set, else the int codes; charTable and charOffset turn each input code
     * into an output char.
     */
    private static boolean decodeFromBytes = true;
    private static int charOffset = 258;
    private static boolean decodeFromChars = true;
    private static char[] charTable = {};
    private Field field;
    private Collection collection;
    private Map map;
    /**
     * The object the field is read from and written to; for collection and map nodes it is the
     * value getValue returns.
     */
    private Object target;
    /**
     * Kept only to be handed back by the delegate operation of invoke.
     */
    private SearchNode delegate;

    FieldNode(Field field, Object object, SearchNode delegate) {
        this.field = field;
        this.target = object;
        this.delegate = delegate;
    }

    FieldNode(Collection collection, Object object, SearchNode delegate) {
        this.collection = collection;
        this.target = object;
        this.delegate = delegate;
    }

    FieldNode(Map map, Object object, SearchNode delegate) {
        this.map = map;
        this.target = object;
        this.delegate = delegate;
    }

    @Override
    public final Field getField() {
        return field;
    }

    @Override
    public final T getValue() {

        // Field nodes read the live value, so later writes show up; a failing read, such as a
        // target of the wrong type or a null target for an instance field, gives null instead of
        // an exception.
        if (hasField()) {
            try {
                return (T) field.get(target);
            } catch (Exception e) {
                return null;
            }
        } else if (hasCollection()) {
            return (T) target;
        } else if (hasMap()) {
            return (T) target;
        } else{
            return null;
        }
    }

    @Override
    public final Object invoke(String method, List<Object> args, CallContext context) {
        // Method names are matched against encoded constants, first by hash code.
        int index;
        // The hash only picks a candidate; the equals test against the decoded constant confirms
        // it, so a different name with a colliding hash still ends at -1.
        switch (method.hashCode()) {
            case -2039060844:
                index = method.equals(decode(TextUtils.getOffsetAfter("", 0) + 127, null, null, "").intern()) ? 5 : -1;
                break;
            case -1249356250:
                index = method.equals(decode(127 - Color.red(0), null, null, "").intern()) ? 7 : -1;
                break;
            case 100472786:
                index = method.equals(decode(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern()) ? 6 : -1;
                break;
            case 429960040:
                index = method.equals(decode(TextUtils.getOffsetAfter("", 0) + 127, null, null, "").intern()) ? 4 : -1;
                break;
            case 700591008:
                index = method.equals(decode(Color.alpha(0) + 127, null, null, "").intern()) ? 8 : -1;
                break;
            case 1406685743:
                index = method.equals(decode(126 - android.os.Process.getGidForName(""), null, null, "").intern()) ? 1 : -1;
                break;
            case 1953253188:
                index = method.equals(decode(View.combineMeasuredStates(0, 0) + 127, null, null, "").intern()) ? 3 : -1;
                break;
            case 1967798203:
                index = method.equals(decode(KeyEvent.getDeadChar(0, 0) + 127, null, null, "").intern()) ? 0 : -1;
                break;
            case 2058833392: {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                index = method.equals(decode((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128,
                        null, null, "").intern()) ? 2 : -1;
                break;
            }
            default:
                index = -1;
                break;
        }
        // Index -1, from an unknown hash or a failed equals, returns null, the same result as the
        // setter case, so null alone does not show whether the name was known.
        switch (index) {
            case 0:
                return getValue();
            case 1:
                // The new value is the first argument, read through getArg as an Object; for
                // collection and map nodes the call has no effect.
                setValue(getArg(args, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                return getDelegate();
            default:
                return null;
        }
    }

    private boolean hasField() {
        return field != null;
    }

    private boolean hasCollection() {
        return collection != null;
    }

    private boolean hasMap() {
        return map != null;
    }

    /**
     * Only field nodes are writable; any failure from Field.set, for example an incompatible value
     * or a null target for an instance field, is swallowed, so the caller gets no sign the write
     * did not happen.
     */
    private void setValue(Object value) {
        if (hasField()) {
            try {
                field.set(target, value);
            } catch (Exception ignored) {
            }
        }

    }

    private Collection getCollection() {
        return collection;
    }

    private Map getMap() {
        return map;
    }

    private SearchNode getDelegate() {
        return delegate;
    }

    // Decodes an encoded string constant through the shared character table.
    private static String decode(int shift, int[] codes, String chars, String bytes) {
        // Bytes come from the string through ISO-8859-1, one byte per char; the static
        // DecoderState counters are shared by all callers, which is why the loops run under
        // DecoderState.lock.
        try {
            byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (DecoderState.lock) {
                char[] table = charTable;
                int offset = charOffset;
                if (decodeFromBytes) {
                    char[] decoded = new char[DecoderState.length = byteData.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        // Output is built from the input read back to front: with length 3,
                        // decoded[0] comes from element 2 and decoded[2] from element 0; each
                        // element is shifted, looked up in the table and reduced by offset. Only
                        // this byte path adds shift; the other two subtract it.
                        decoded[DecoderState.index] = (char) (table[byteData[DecoderState.length - 1 - DecoderState.index] + shift] - offset);
                        DecoderState.index++;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[DecoderState.length = charData.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        decoded[DecoderState.index] = (char) (table[charData[DecoderState.length - 1 - DecoderState.index] - shift] - offset);
                        DecoderState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecoderState.length = codes.length];
                DecoderState.index = 0;
                while (DecoderState.index < DecoderState.length) {
                    decoded[DecoderState.index] = (char) (table[codes[DecoderState.length - 1 - DecoderState.index] - shift] - offset);
                    DecoderState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including the checked one getBytes declares, leaves as the original
            // throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast lets the caller's inferred E be RuntimeException, so a checked throwable
     * is thrown without being declared; the return type only allows writing throw
     * sneakyThrow(...), and no value is ever returned.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
