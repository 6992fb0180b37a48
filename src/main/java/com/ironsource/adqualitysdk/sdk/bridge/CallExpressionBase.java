/*
 * Base of call nodes: the called name and the argument nodes, evaluated left to right into a list
 * the subclass dispatches. Subclasses give the printed form through formatCall.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class CallExpressionBase extends Node {
    private final String name;
    private final Node[] arguments;

    CallExpressionBase(String name, List<Node> args, Tag tag) {
        super(tag);
        this.name = name;
        this.arguments = args.toArray(new Node[0]);
    }

    public String getName() {
        return name;
    }

    public Object[] getArguments() {
        return arguments;
    }

    /**
     * Evaluates every argument node in order with the same context and frame and keeps each
     * Result's value; a call with no arguments yields an empty list.
     */
    public List<Object> evaluateArguments(RequestContext context, Callback callback) {
        List<Object> values = new ArrayList<>();
        for (Node argument : arguments) {
            values.add(argument.evaluate(context, callback).getValue());
        }
        return values;
    }

    /**
     * Items are joined with ", " and printed through StringBuilder.append, so {"a", 1, null} gives
     * "a, 1, null" and an empty array gives "".
     */
    public String joinArguments(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(args[i]);
        }
        return sb.toString();
    }

    abstract String formatCall(Object[] args);

    @Override
    public boolean equals(Object obj) {
        // Only a node of the exact same class can match, and the tag is not compared.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CallExpressionBase other = (CallExpressionBase) obj;
        return name.equals(other.name) && Arrays.equals(arguments, other.arguments);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so nodes that are equal hash alike.
        return name.hashCode() * 31 + Arrays.hashCode(arguments);
    }
}
