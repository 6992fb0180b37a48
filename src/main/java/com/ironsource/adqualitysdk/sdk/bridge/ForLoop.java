/*
 * Runs a for statement made of Node parts and a Step body. Each pass runs a start node through
 * evaluateInit (init on the first pass, update on later ones), then tests condition, then runs
 * body, handing the caller's own RequestContext to all of them. A false condition or a break
 * result ends the loop with an empty Result, while a return result is passed straight back. equals
 * and hashCode cover all four parts and treat a null part as an empty slot, and toString joins the
 * parts with separators decoded from keyChars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ForLoop extends Step {
    /**
     * init and update may be null and are then skipped, but evaluate uses condition and body
     * without a null check, so both must be set before it runs.
     */
    private Step body;
    private Node condition;
    private Node init;
    private Node update;
    private static int stateIndex = 1;
    private static int tempState;
    /**
     * Source for decodeChars; keyOffset plus length must stay within this array.
     */
    private static char[] keyChars = {};
    private static long keyMask = -292275785612576227L;

    public ForLoop(Node init, Node condition, Node update, Step body) {
        this.init = init;
        this.condition = condition;
        this.update = update;
        this.body = body;
    }

    /**
     * A null node gives an empty Result, so a loop without an init or update clause still runs;
     * otherwise the node is evaluated in the given context.
     */
    private static Result evaluateInit(Node node, RequestContext context, Callback callback) {
        int state = stateIndex;
        int next = state + 103;
        tempState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
            if (node == null) {
                return new Result(null);
            }
        } else if (node == null) {
            return new Result(null);
        }
        state += 5;
        tempState = state % 128;
        Result result = node.evaluate(context, callback);
        int check = tempState + 99;
        stateIndex = check % 128;
        if (check % 2 != 0) {
            return result;
        }
        throw new ArithmeticException("divide by zero");
    }

    // Decodes an obfuscated string constant from keyChars.
    private static String decodeChars(int length, char initialKey, int keyOffset) {
        // Output char i is keyChars[keyOffset + i] XORed with the low 16 bits of i * keyMask and
        // with initialKey; the lock guards the shared DecodeState.index used as the loop counter.
        synchronized (DecodeState.lock) {
            char[] out = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                out[DecodeState.index] = (char) (keyChars[DecodeState.index + keyOffset] ^ (DecodeState.index * keyMask) ^ initialKey);
                DecodeState.index++;
            }
            return new String(out);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                int next = tempState + 87;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    Class<?> ownClass = getClass();
                    Class<?> otherClass = other.getClass();
                    int length = ((Object[]) null).length;
                    if (ownClass != otherClass) {
                        return false;
                    }
                } else if (getClass() != other.getClass()) {
                    return false;
                }
                ForLoop forLoop = (ForLoop) other;
                // Each part counts as equal when both sides are null, so two loops without an
                // update clause can still match.
                if (this.init != null) {
                    tempState = (stateIndex + 7) % 128;
                    if (!this.init.equals(forLoop.init)) {
                        return false;
                    }
                } else if (forLoop.init != null) {
                    return false;
                }
                if (this.condition != null) {
                    if (!this.condition.equals(forLoop.condition)) {
                        return false;
                    }
                } else if (forLoop.condition != null) {
                    return false;
                }
                if (this.update != null) {
                    if (!this.update.equals(forLoop.update)) {
                        tempState = (stateIndex + 51) % 128;
                        return false;
                    }
                } else if (forLoop.update != null) {
                    return false;
                }
                return this.body != null ? this.body.equals(forLoop.body) : forLoop.body == null;
            }
            return false;
        }
        int next = stateIndex + 121;
        tempState = next % 128;
        return next % 2 == 0;
    }

    @Override
    public final int hashCode() {
        int initHash = this.init != null ? this.init.hashCode() : 0;
        int conditionHash = this.condition != null ? this.condition.hashCode() : 0;
        int updateHash;
        if (this.update != null) {
            int next = tempState + 125;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                this.update.hashCode();
                throw new ArithmeticException("divide by zero");
            }
            updateHash = this.update.hashCode();
        } else {
            updateHash = 0;
        }
        int bodyHash = 0;
        if (this.body != null) {
            bodyHash = this.body.hashCode();
            tempState = (stateIndex + 43) % 128;
        }
        // Folds the parts with multiplier 31 in the order init, condition, update, body; hashes 1,
        // 2, 0 and 3 give ((1*31+2)*31+0)*31+3 = 31716, and a missing part counts as 0, in line
        // with equals.
        return ((initHash * 31 + conditionHash) * 31 + updateHash) * 31 + bodyHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int length = TextUtils.indexOf("", '0') + 6;
        char key = (char) View.getDefaultSize(0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        sb.append(decodeChars(length, key, pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1).intern());
        if (this.init != null) {
            int next = stateIndex + 73;
            tempState = next % 128;
            int parity = next % 2;
            sb.append(this.init);
            if (parity != 0) {
                throw new NullPointerException();
            }
        }
        sb.append(decodeChars(2 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) KeyEvent.normalizeMetaState(0), TextUtils.lastIndexOf("", '0', 0) + 6).intern());
        // StringBuilder.append(Object) uses the node's own toString, and a null condition appears
        // as the word null.
        sb.append(this.condition);
        sb.append(decodeChars(1 - TextUtils.indexOf("", '0'), (char) View.MeasureSpec.getSize(0), 5 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern());
        if (this.update != null) {
            stateIndex = (tempState + 23) % 128;
            sb.append(this.update);
        }
        return sb.append(decodeChars(2 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) View.MeasureSpec.getMode(0), 7 - Color.red(0)).intern()).append(this.body).toString();
    }

    @Override // Step
    public final Result evaluate(RequestContext context, Callback callback) {
        Node node = this.init;
        while (true) {
            // The Result of init or update is thrown away; only what evaluating it does to context
            // matters.
            evaluateInit(node, context, callback);
            if (this.condition.evaluate(context, callback).isTrue()) {
                stateIndex = (tempState + 125) % 128;
                Result result2 = this.body.evaluate(context, callback);
                // A break stops the loop and, like a false condition, produces an empty Result
                // instead of the break itself, so the break goes no further than this loop.
                if (!result2.isBreak()) {
                    stateIndex = (tempState + 49) % 128;
                    if (result2.isReturn()) {
                        int next = tempState + 91;
                        stateIndex = next % 128;
                        if (next % 2 != 0) {
                            return result2;
                        }
                        throw new ArithmeticException("divide by zero");
                    }
                    // Later passes start with update instead of init, so init runs once. Any body
                    // result that is neither break nor return, continue included, leads here.
                    node = this.update;
                    continue;
                }
            }
            return new Result(null);
        }
    }
}
