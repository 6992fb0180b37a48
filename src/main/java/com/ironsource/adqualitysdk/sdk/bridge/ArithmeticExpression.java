/*
 * Base of the arithmetic operators: evaluates both operands to numbers and applies calculate,
 * where each subclass promotes to double, long or int by the operand types.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class ArithmeticExpression extends BinaryExpression {
    ArithmeticExpression(Node left, Node right, Tag tag) {
        super(left, right, tag);
    }

    @Override
    public Result evaluate(RequestContext context, Callback callback) {
        Number left = getLeft().evaluate(context, callback).getNumber();
        Number right = getRight().evaluate(context, callback).getNumber();
        return new Result(calculate(left, right));
    }

    public abstract Number calculate(Number left, Number right);
}
