/*
 * Represents a method call in an evaluated expression tree. `evaluate` first evaluates the call's
 * argument values and then dispatches on what the callee becomes. A keyed callee whose path
 * matches one fixed decoded name is routed to a named function in the frame's scope. Otherwise the
 * callee's value is tried as `Callable`, then `Invocable`, then `Callback`, and finally through
 * Java reflection, with the frame's fallback invoker used when no method matches. The static
 * counters `lastState` and `state` are shared by every instance and advanced by most methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodCallExpression extends CallExpressionBase {
    private Node callee;
    /**
     * Null when the constructor received null `args`. Otherwise each node evaluates to a `Class`
     * that pins the parameter type at that position.
     */
    private Node[] arguments;
    /**
     * Eighteen words: `decodeString` uses indexes 0 to 15 as per-round keys and indexes 16 and 17
     * for the final XOR. Each call works on a clone, so `key` itself is never changed here.
     */
    private static int key[] = {325672065, -221450498, 1362547878, 1121748539, 1920560034, 14700605, 1530309350, 1533323946, 396288177, 1352135773, -1004679106, 2019518783, 683469307, -166545207, 1275575186, 274934441, 218257608, -1951276863};
    private static int lastState = 1;
    private static int state = 0;
    /**
     * `args` is copied into a new array, so later changes to the list do not reach this node. A
     * null list leaves `arguments` null, which makes `evaluate` look the method up by runtime
     * argument values.
     */
    public MethodCallExpression(Node callee, String name, List<Node> args, List<Node> tags, Tag tag) {
        super(name, tags, tag);
        this.callee = callee;
        if (args != null) {
            this.arguments = new Node[args.size()];
            args.toArray(this.arguments);
        }
    }

    /**
     * Formats the explicit parameter type list.
     *
     * @return Formatted type list, or an empty string when there is none
     */
    private String describeArgs() {
        int i = (state + 113) % 128;
        lastState = i;
        // With explicit type nodes, their joined text is wrapped between two one-character
        // delimiters.
        if (arguments != null) {
            StringBuilder sb = new StringBuilder();
            // `Color.green(0)` and `Color.alpha(0)` are both 0, so each delimiter call asks for
            // length 1. That keeps only the first of the four chars a two-int block decodes to.
            sb.append(decodeString(new int[]{1442550707, -1529922897}, 1 + Color.green(0)).intern());
            sb.append(joinArguments(arguments));
            sb.append(decodeString(new int[]{-813308769, -2136025320}, 1 - Color.alpha(0)).intern());
            return sb.toString();
        }
        i += 97;
        state = i % 128;
        if (i % 2 == 0) {
            return "";
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Resolve the class types for parameters
     *
     * @param args  Type expressions
     * @param env   Evaluation environment
     * @param frame Calling frame
     * @return List of classes
     */
    private static List<Class> resolveParamTypes(Node[] args, RequestContext env, Callback frame) {
        // Each type node is evaluated in order and its value cast to `Class`, so list position i
        // is the type of parameter i. A node whose value is not a `Class` makes the cast throw
        // `ClassCastException`.
        List<Class> paramTypes = new ArrayList<Class>();
        int length = args.length;
        lastState = (state + 83) % 128;
        for (int i = 0; i < length; i++) {
            lastState = (state + 23) % 128;
            paramTypes.add((Class) args[i].evaluate(env, frame).getValue());
        }
        return paramTypes;
    }

    // Decodes an obfuscated string and cuts it to the given length
    private static String decodeString(int[] input, int length) {
        String stringEncoder;
        // The lock is held for the whole loop because `BlockCipher.index`, `left` and `right` are
        // static and shared by every caller.
        synchronized (BlockCipher.lock) {
            char[] chars = new char[4];
            // Each int yields two chars. The loop reads `input[index]` and `input[index + 1]`
            // together, so `input` is consumed two ints at a time.
            char[] output = new char[input.length << 1];
            int[] keyClone = key.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < input.length) {
                // Splitting each int into unsigned 16-bit halves and recombining them restores the
                // same int. For example, -1 gives 0xFFFF and 0xFFFF, and (0xFFFF << 16) + 0xFFFF
                // is -1 again.
                chars[0] = (char) (input[BlockCipher.index] >> 16);
                chars[1] = (char) input[BlockCipher.index];
                chars[2] = (char) (input[BlockCipher.index + 1] >> 16);
                chars[3] = (char) input[BlockCipher.index + 1];
                BlockCipher.left = (chars[0] << 16) + chars[1];
                BlockCipher.right = (chars[2] << 16) + chars[3];
                // Called on the clone before the rounds and again after each block, so any change
                // it makes reaches only `keyClone`.
                BlockCipher.keySchedule(keyClone);
                int round = 0;
                // Sixteen rounds, each XORing left with round key `round`, mixing
                // `roundFunction(left)` into right, then swapping the halves.
                while (round < 16) {
                    BlockCipher.left ^= keyClone[round];
                    BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                    round++;
                }
                // Swapping once more cancels the last round's swap before the two final key words
                // are applied.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right ^= keyClone[16];
                BlockCipher.left ^= keyClone[17];
                chars[0] = (char) (BlockCipher.left >>> 16);
                chars[1] = (char) (BlockCipher.left >>> 0);
                chars[2] = (char) (BlockCipher.right >>> 16);
                chars[3] = (char) (BlockCipher.right >>> 0);
                BlockCipher.keySchedule(keyClone);
                // Because `index` advances by 2, block k writes chars 4k through 4k+3. Two ints
                // therefore fill `output[0..3]`.
                output[BlockCipher.index << 1] = chars[0];
                output[(BlockCipher.index << 1) + 1] = chars[1];
                output[(BlockCipher.index << 1) + 2] = chars[2];
                output[(BlockCipher.index << 1) + 3] = chars[3];
                BlockCipher.index += 2;
            }
            // Only the first `length` chars are kept. A `length` larger than twice `input.length`
            // throws.
            stringEncoder = new String(output, 0, length);
        }
        return stringEncoder;
    }

    @Override
    public final boolean equals(Object obj) {
        lastState = (state + 39) % 128;
        boolean result = false;
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so an instance of another class never equals this one
        // even with the same fields.
        if (obj != null && getClass() == obj.getClass()) {
            if (!super.equals(obj)) {
                state = (lastState + 57) % 128;
                lastState = (state + 77) % 128;
                return false;
            }
            MethodCallExpression other = (MethodCallExpression) obj;
            if (this.callee != null ? !this.callee.equals(other.callee) : other.callee != null) {
                return false;
            }
            Node[] thisArguments = this.arguments;
            Node[] otherArguments = other.arguments;
            if (thisArguments != null) {
                return Arrays.equals(thisArguments, otherArguments);
            }
            if (otherArguments == null) {
                int step = lastState + 99;
                state = step % 128;
                if (step % 2 == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int i = state + 95;
        lastState = i % 128;
        int argumentsHash = 0;
        int result;
        int calleeHash;
        // An int shift uses only the low five bits of its count, so `>>> 62` shifts by 30.
        if (i % 2 == 0) {
            result = super.hashCode() >>> 62;
            if (this.callee != null) {
                calleeHash = this.callee.hashCode();
            } else {
                calleeHash = 0;
            }
        } else {
            result = super.hashCode() * 31;
            if (this.callee != null) {
                calleeHash = this.callee.hashCode();
            } else {
                calleeHash = 0;
            }
        }
        Node[] thisArguments = this.arguments;
        if (thisArguments != null) {
            argumentsHash = Arrays.hashCode(thisArguments);
        } else {
            state = (lastState + 113) % 128;
        }
        // Null parts contribute 0. For example, a super hash of 1 on the odd branch gives result
        // 31; with callee hash 2 and arguments hash 3 this returns (31 + 2) * 31 + 3 = 1026.
        return (result + calleeHash) * 31 + argumentsHash;
    }

    @Override
    public final String toString() {
        int i = lastState + 53;
        state = i % 128;
        // The printed form is built from `getArguments()`, the same list `evaluate` evaluates, not
        // from the type nodes.
        String s = formatCall(getArguments());
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        int step = lastState + 111;
        state = step % 128;
        if (step % 2 == 0) {
            return s;
        }
        throw new NullPointerException();
    }

    @Override
    public final Result evaluate(RequestContext env, Callback frame) {
        // Argument values are evaluated before the callee, so their side effects happen first.
        List<Object> args = evaluateArguments(env, frame);
        if (this.callee instanceof PathExpression) {
            String path = ((PathExpression) this.callee).getPath();
            // `View.MeasureSpec.getSize(0)` is 0, so this compares against a five-character
            // decoded name. A match calls the function with this call's name from the frame's
            // scope.
            if (path.equals(decodeString(new int[]{-457720924, 256496770, 2114269591, -1528368000}, View.MeasureSpec.getSize(0) + 5).intern())) {
                return frame.getScope().getFunctions().get(getName()).evaluate(env, frame, args).resolve(false);
            }
        }
        // The callee is evaluated once. The checks that follow run in a fixed order, so a value
        // implementing both `Callable` and `Invocable` always goes to `Callable.invoke`.
        Object instance = this.callee.evaluate(env, frame).getValue();
        if (instance instanceof Callable) {
            return new Result(((Callable) instance).invoke(getName(), args, frame.getContext()));
        }
        if (instance instanceof Invocable) {
            String name = getName();
            frame.getContext();
            return new Result(((Invocable) instance).invoke(frame, name, args, env));
        }
        if (instance instanceof Callback) {
            // The callback stays locked while its function is looked up and run. If no function
            // has this name, a `NoSuchMethodException` is logged with a 23-character prefix
            // (`Color.red(0)` is 0) and evaluation falls through to reflection.
            synchronized (instance) {
                Callback callback = (Callback) instance;
                FunctionNode fun = callback.findFunction(getName());
                if (fun != null) {
                    return fun.evaluate(callback.getEnvironment(), callback, args).resolve(false);
                }
                Logger.logThrowable(frame.getLogTag(), decodeString(new int[]{-742645576, 646166086, 1030878702, -94546162, 351774441, 2088437715, -18291568, -1402865242, 1613616340, 1536425516, 1716910366, -652238228}, Color.red(0) + 23).intern() + getName(), new NoSuchMethodException());
            }
        }
        try {
            Method method;
            // With explicit type nodes the method is chosen by those classes; otherwise it is
            // chosen by the runtime argument values.
            if (this.arguments != null) {
                List<Class> paramTypes = resolveParamTypes(this.arguments, env, frame);
                method = ClassUtils.findMethodByTypes(instance, getName(), paramTypes);
            } else {
                method = ClassUtils.findMethod(instance, getName(), args);
            }
            if (method == null) {
                // No matching Java method: pass the target as first argument to the fallback
                args.add(0, instance);
                Invocable fallback = frame.getFallbackInvoker();
                String name = getName();
                frame.getContext();
                return new Result(fallback.invoke(frame, name, args, env));
            }
            // Arguments are passed positionally in evaluation order.
            return new Result(method.invoke(instance, args.toArray()));
        } catch (IllegalAccessException e) {
            Logger.logThrowable(frame.getLogTag(), decodeString(new int[]{-742645576, 646166086, 1030878702, -94546162, 351774441, 2088437715, -18291568, -1402865242, 1613616340, 1536425516, 1716910366, -652238228}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 23).intern() + this, e);
        } catch (IllegalArgumentException e) {
            // `TextUtils.lastIndexOf` on an empty string returns -1, so the length is again 23.
            Logger.logThrowable(frame.getLogTag(), decodeString(new int[]{-742645576, 646166086, 1030878702, -94546162, 351774441, 2088437715, -18291568, -1402865242, 1613616340, 1536425516, 1716910366, -652238228}, TextUtils.lastIndexOf("", '0', 0) + 24).intern() + this, e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new Result(null);
    }

    @Override
    final String formatCall(Object[] args) {
        // The text is built as callee, separator, name, the optional type list, an opening
        // delimiter, the joined arguments and a closing delimiter.
        StringBuilder sb = new StringBuilder();
        sb.append(this.callee);
        // `View.combineMeasuredStates(0, 0)` is 0, so the separator is one character.
        sb.append(decodeString(new int[]{-392750881, -153412533}, View.combineMeasuredStates(0, 0) + 1).intern());
        sb.append(getName());
        sb.append(describeArgs());
        sb.append(decodeString(new int[]{2050321213, -908561687}, 1 - TextUtils.indexOf("", "", 0, 0)).intern());
        sb.append(joinArguments(args));
        // A packed position of 0L is a group position, so `getPackedPositionChild` returns -1 and
        // the length is 1.
        sb.append(decodeString(new int[]{-1803266785, 1928312067}, -ExpandableListView.getPackedPositionChild(0L)).intern());
        String s = sb.toString();
        state = (lastState + 83) % 128;
        return s;
    }
}
