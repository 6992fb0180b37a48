/*
 * Base for two-operand expression nodes, holding left and right operands. It gives structural
 * `equals` and `hashCode` over both operands and prints as left, separator, `getSymbol()`,
 * separator, right. Subclasses supply only `getSymbol()`. `decodeString` uses the same scheme as
 * the field-access node with a different `seed`, holding the `StringCipher` lock because that
 * class's position fields are static.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Base implementation of
 * the {@code Node} class
 * for handling binary expressions.
 */
public abstract class BinaryExpression extends Node {
    private Node left;
    private Node right;
    /**
     * Mixed into every output char by `decodeString`. It differs from the field-access node's
     * seed, so the same input text decodes differently here.
     */
    private static long seed = 7327243352718835033L;
    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * Constructs a new {@link BinaryExpression}.
     *
     * @param left  Expression to the left
     * @param right Expression to the right
     * @param tag   Source tag
     */
    public BinaryExpression(Node left, Node right, Tag tag) {
        super(tag);
        this.left = left;
        this.right = right;
    }

    /**
     * The first four transformed chars act as key chars and are dropped. A five-char input
     * therefore yields one char.
     */
    private static String decodeString(String name, int valueIndex) {
        char[] data = (char[]) (name != null ? name.toCharArray() : name);
        String stringEncoder;
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.transform(seed, data, valueIndex);
            StringCipher.position = 4;
            while (StringCipher.position < decoded.length) {
                StringCipher.offset = StringCipher.position - 4;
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i = stateA + 119;
            stateB = i % 128;
            if (i % 2 != 0) {
                obj.getClass();
                throw new ArithmeticException("divide by zero");
            }
            // An exact class match is required, so two subclasses with different operators never
            // compare equal even with the same operands.
            if (getClass() == obj.getClass()) {
                BinaryExpression other = (BinaryExpression) obj;
                Node thisLeft = this.left;
                // Null operands match only null operands on the other side.
                if (thisLeft != null ? !thisLeft.equals(other.left) : other.left != null) {
                    return false;
                }
                Node thisRight = this.right;
                Node otherRight = other.right;
                if (thisRight != null) {
                    boolean equals = thisRight.equals(otherRight);
                    int step = stateA + 99;
                    stateB = step % 128;
                    if (step % 2 == 0) {
                        return equals;
                    }
                    throw new NullPointerException();
                }
                return otherRight == null;
            }
        }
        return false;
    }

    /**
     * Returns a hash code for the {@code BinaryExpression}.
     *
     * @return a hash code value
     */
    @Override
    public int hashCode() {
        Node leftNode = this.left;
        int rightHash = 0;
        int leftHash;
        if (leftNode == null) {
            leftHash = 0;
        } else {
            int i = stateB + 13;
            stateA = i % 128;
            if (i % 2 == 0) {
                leftNode.hashCode();
                throw new NullPointerException();
            }
            leftHash = leftNode.hashCode();
        }
        Node rightNode = this.right;
        if (rightNode != null) {
            rightHash = rightNode.hashCode();
            stateB = (stateA + 75) % 128;
        }
        // Null operands count as 0. For example, a left hash of 2 and a right hash of 5 give 2 *
        // 31 + 5 = 67.
        return leftHash * 31 + rightHash;
    }

    /**
     * Returns a string representation of an expression.
     *
     * @return String summary of the binary expression
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.left);
        // `TextUtils.indexOf` on an empty string returns -1, so both arguments evaluate to 1. With
        // the same input string, the separator before and after the operator is therefore the same
        // decoded text.
        sb.append(decodeString("\u6a62\u6a42\u936c\u5d41\ue0b9", -TextUtils.indexOf("", '0', 0, 0)).intern());
        sb.append(getSymbol());
        sb.append(decodeString("\u6a62\u6a42\u936c\u5d41\ue0b9", Color.red(0) + 1).intern());
        sb.append(this.right);
        String string = sb.toString();
        stateB = (stateA + 39) % 128;
        return string;
    }

    /**
     * Returns the right operand of the binary expression.
     *
     * @return Right-side node
     */
    public final Node getRight() {
        int i = stateB;
        int step = i + 69;
        stateA = step % 128;
        if (step % 2 != 0) {
            // Returns the stored node itself, not a copy.
            Node node = this.right;
            i += 65;
            stateA = i % 128;
            return node;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the left operand of the binary expression.
     *
     * @return Left-side node
     */
    public final Node getLeft() {
        int i = stateB;
        stateA = (i + 39) % 128;
        // Returns the stored node itself, not a copy.
        Node node = this.left;
        stateA = (i + 15) % 128;
        return node;
    }

    /**
     * Returns the operator of the binary expression.
     *
     * @return Operator text joining the expressions
     */
    public abstract String getSymbol();
}
