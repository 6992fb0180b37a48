/*
 * A literal node: evaluates to the value it was parsed with (a number, a boolean, or a string in
 * the StringLiteral subclass) and prints as that value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

class Value<T> extends Node {
    private final T value;

    Value(T value, Tag tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Result evaluate(RequestContext context, Callback callback) {
        return new Result(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Object other = ((Value<?>) obj).value;
        return value != null ? value.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
