/*
 * The value of an evaluated node or statement, plus the control-flow flag (return, break or
 * continue) that blocks, loops and function calls act on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Result {
    private static final int NONE = 0;
    private static final int RETURN = 1;
    private static final int BREAK = 2;
    private static final int CONTINUE = 3;

    private final Object value;
    private int flow = NONE;

    Result(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Number getNumber() {
        return (Number) value;
    }

    // Booleans count as themselves, any other value as true when it is not null.
    public boolean isTrue() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null;
    }

    public boolean isReturn() {
        return flow == RETURN;
    }

    public boolean isBreak() {
        return flow == BREAK;
    }

    public boolean isContinue() {
        return flow == CONTINUE;
    }

    // Ends the enclosing loop (break).
    public void markComplete() {
        flow = BREAK;
    }

    // Ends the current loop pass (continue).
    public void skip() {
        flow = CONTINUE;
    }

    // The same value with only the return flag, set or cleared; a call clears it on the way out.
    public Result resolve(boolean returning) {
        Result result = new Result(value);
        result.flow = returning ? RETURN : NONE;
        return result;
    }
}
