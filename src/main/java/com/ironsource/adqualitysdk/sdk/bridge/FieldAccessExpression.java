/*
 * Represents reading a named member from the value of a target expression. `evaluate` evaluates
 * the target once. If the value is a `Callback`, it returns the function of that name; otherwise
 * it reads a declared field by reflection, and any failure yields a `Result` holding null.
 * `decodeString` supplies the separator that `toString` places between target and field name. The
 * static counters are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

/**
 * Implementation of the {@code Node} class
 * for evaluating field access expressions.
 */
public final class FieldAccessExpression extends Node {
    private Node target;
    private String fieldName;
    /**
     * Passed to `StringCipher.transform` and mixed into every output char by `decodeString`.
     */
    private static long seed = -5261905149843477342L;
    private static int lastState = 0;
    private static int state = 1;

    /**
     * Constructs a new {@link FieldAccessExpression}.
     *
     * @param target     Expression whose field is read
     * @param fieldName  Field identifier
     * @param tag        Source tag
     */
    public FieldAccessExpression(Node target, String fieldName, Tag tag) {
        super(tag);
        this.target = target;
        this.fieldName = fieldName;
    }

    /**
     * After `transform`, the first four chars act as key chars and are dropped from the result. A
     * five-char input therefore yields one char.
     */
    private static String decodeString(String name, int valueIndex) {
        char[] data = (char[]) (name != null ? name.toCharArray() : name);
        String stringEncoder;
        // Held because `StringCipher.position` and `offset` are static fields shared by every
        // caller.
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.transform(seed, data, valueIndex);
            StringCipher.position = 4;
            while (StringCipher.position < decoded.length) {
                StringCipher.offset = StringCipher.position - 4;
                // `seed * offset` is a long, so the char is widened, XORed, and cut back to its
                // low 16 bits. At offset 0 only the key char `decoded[position % 4]` changes the
                // value.
                decoded[StringCipher.position] = (char) (decoded[StringCipher.position] ^
                        decoded[StringCipher.position % 4] ^ seed * StringCipher.offset);
                StringCipher.position++;
            }
            stringEncoder = new String(decoded, 4, decoded.length - 4);
        }
        return stringEncoder;
    }

    /**
     * Compares the specified object with this object for equality.
     *
     * @param obj The object to be compared for equality with this object.
     * @return True if the objects are equal, false otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            state = (lastState + 111) % 128;
            lastState = (state + 83) % 128;
            return true;
        }
        // An exact class match is required. Target and field name are then compared in turn, and
        // null matches only null.
        if (obj != null && getClass() == obj.getClass()) {
            FieldAccessExpression other = (FieldAccessExpression) obj;
            Node node = this.target;
            if (node != null) {
                int i = state + 125;
                lastState = i % 128;
                if (i % 2 != 0) {
                    node.equals(other.target);
                    throw new ArithmeticException("divide by zero");
                }
                if (!node.equals(other.target)) {
                    return false;
                }
            } else if (other.target != null) {
                return false;
            }
            String thisName = this.fieldName;
            String otherName = other.fieldName;
            if (thisName != null) {
                return thisName.equals(otherName);
            }
            if (otherName == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a hash code for the {@code FieldAccessExpression}.
     *
     * @return Integer value
     */
    @Override
    public final int hashCode() {
        int i = lastState + 121;
        state = i % 128;
        if (i % 2 != 0) {
            Node node = this.target;
            int nameHash = 0;
            int targetHash;
            if (node == null) {
                targetHash = 0;
            } else {
                targetHash = node.hashCode();
                state = (lastState + 93) % 128;
            }
            String str = this.fieldName;
            if (str != null) {
                nameHash = str.hashCode();
            }
            lastState = (state + 9) % 128;
            // Null parts count as 0. For example, a target hash of 2 and a name hash of 5 give 2 *
            // 31 + 5 = 67.
            return (targetHash * 31) + nameHash;
        }
        throw new NullPointerException();
    }

    /**
     * Returns a string representation of a field.
     *
     * @return String summary of the field access
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // `target` must be non-null here, or `toString` throws `NullPointerException`.
        sb.append(this.target.toString());
        sb.append(decodeString("\u86a0\u868e\uda36\u39ba\u61c1", TextUtils.indexOf("", "", 0)).intern());
        sb.append(this.fieldName);
        String string = sb.toString();
        lastState = (state + 93) % 128;
        return string;
    }

    /**
     * Evaluates the field access expression
     * and returns the resulting {@code Result} object.
     *
     * @param env   Evaluation environment
     * @param frame Calling frame
     * @return New {@link Result} object
     */
    @Override
    public final Result evaluate(RequestContext env, Callback frame) {
        int i = lastState + 113;
        state = i % 128;
        if (i % 2 != 0) {
            Object value = this.target.evaluate(env, frame).getValue();
            // For a `Callback`, the name is looked up as a function, and the result may hold null
            // when none is found.
            if (value instanceof Callback) {
                return new Result(((Callback) value).findFunction(this.fieldName));
            }
            Result result;
            try {
                // `getDeclaredField` searches only the runtime class's own fields, not inherited
                // ones. Missing, inaccessible or null targets all throw inside the `try` and
                // become a null `Result`.
                result = new Result(value.getClass().getDeclaredField(this.fieldName).get(value));
            } catch (Exception e) {
                return new Result(null);
            }
            lastState = (state + 51) % 128;
            return result;
        }
        this.target.evaluate(env, frame).getValue();
        throw new ArithmeticException("divide by zero");
    }
}
