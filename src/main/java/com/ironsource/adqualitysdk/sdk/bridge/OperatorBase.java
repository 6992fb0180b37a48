/*
 * Base of the ordering comparisons (such as less-than): subclasses give only compareResult on the
 * sign of the comparison; strings compare lexically and other comparable values by compareTo.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class OperatorBase extends ComparisonExpression {
    OperatorBase(Node left, Node right, Tag tag) {
        super(left, right, tag);
    }

    @Override
    boolean compareStrings(String left, String right) {
        return compareResult(left.compareTo(right));
    }

    @SuppressWarnings("unchecked")
    @Override
    boolean compareObjects(Object left, Object right) {
        return left instanceof Comparable && compareResult(((Comparable<Object>) left).compareTo(right));
    }
}
