/*
 * Compares two evaluated operands, trying numbers first. The string form of each value is parsed
 * as a BigDecimal, and the sign of compareTo goes to compareResult, so "10" against "9" gives 1
 * and 2.0 against 2.00 gives 0. If parsing fails or an operand is null, two Strings go to
 * compareStrings and anything else goes to compareObjects. Subclasses supply these three hooks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

public abstract class ComparisonExpression extends BinaryExpression {
    @Override
    public final Result evaluate(RequestContext context, Callback callback) {
        Object left = getLeft().evaluate(context, callback).getValue();
        Object right = getRight().evaluate(context, callback).getValue();
        try {
            return new Result(compareResult(new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString()))));
        } catch (Exception e) {
            if ((!(left instanceof String) ? 'D' : 'Y') == 'Y' && (right instanceof String)) {
                return new Result(compareStrings((String) left, (String) right));
            }
            return new Result(compareObjects(left, right));
        }
    }

    public ComparisonExpression(Node left, Node right, Tag tag) {
        super(left, right, tag);
    }

    abstract boolean compareObjects(Object left, Object right);

    abstract boolean compareResult(int result);

    abstract boolean compareStrings(String left, String right);
}
