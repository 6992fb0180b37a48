/*
 * An assignment `name = value`: evaluates the value, stores it under the target's name in the
 * scope chain and gives it as the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class WrappedNode extends Node {
    private final PathExpression target;
    private final Node value;

    WrappedNode(PathExpression target, Node value, Tag tag) {
        super(tag);
        this.target = target;
        this.value = value;
    }

    public PathExpression getTarget() {
        return target;
    }

    @Override
    public Result evaluate(RequestContext context, Callback callback) {
        Object result = value.evaluate(context, callback).getValue();
        context.put(target.getPath(), result);
        return new Result(result);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WrappedNode)) {
            return false;
        }
        WrappedNode other = (WrappedNode) obj;
        return target.equals(other.target) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return target.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return target + " = " + value;
    }
}
