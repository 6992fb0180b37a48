/*
 * Turns script arguments into a Task through createFunction and hands it to one TaskScheduler
 * operation per entry point: run, runDelayed, removeTask, setTask, releaseTask or getTask.
 * createFunction either returns a Task already present in the argument list or wraps a
 * FunctionNode and its argument list in a FunctionTask tied to the callback and RequestContext.
 * When building fails, the error is logged under the callback's log tag and null is passed to the
 * scheduler instead. getIntArgument supplies the extra integer for runDelayed and setTask. The
 * static counters are shared by every method and read to pick branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.List;

/**
 * Script functions that hand tasks built from their arguments to the {@link TaskScheduler}.
 */
public final class ScriptFunctions extends ArgumentReader {

    private static int obfuscationState = 1;
    private static int obfuscationCounter;
    private static long xorKey = -1920926418922855455L;

    /**
     * Returns an Integer argument widened to long, or 0 when no slot qualifies. Which slot is read
     * (0, 1, 2 or 5) depends on the parity of the shared counters at call time. On the odd path, a
     * list with more than one element and an Integer-or-null slot 1 reads slot 1 or slot 0.
     * Otherwise a list with more than two elements reads slot 2 or slot 5.
     */
    private static long getIntArgument(List<Object> list) {
        int i = obfuscationCounter + 41;
        obfuscationState = i % 128;
        Object value;
        if (i % 2 == 0 ? (list.size() > 0 ? 38 : 7) == 38 : (list.size() > 1 ? 0 : 1) != 1) {
            obfuscationState = (obfuscationCounter + 77) % 128;
            if (isInstanceOrNull(list, 1, Integer.class)) {
                int branch = obfuscationState + 91;
                obfuscationCounter = branch % 128;
                value = (branch % 2 != 0 ? 68 : 79) != 79 ? getArg(list, 0, Integer.class)
                        : getArg(list, 1, Integer.class);
                return ((Integer) value).intValue();
            }
        }
        if ((list.size() > 2 ? 70 : 83) != 70) {
            return 0L;
        }
        int branch = obfuscationCounter + 25;
        obfuscationState = branch % 128;
        value = branch % 2 == 0 ? getArg(list, 5, Integer.class) : getArg(list, 2, Integer.class);
        return ((Integer) value).intValue();
    }

    /**
     * Holds DecodeCache.lock because the key and index are shared statics. Each char is XORed with
     * its index times key and with xorKey, and the cast keeps only the low 16 bits. The output has
     * the same length as the input, and char 0 is XORed only with xorKey, since 0 times key is 0.
     */
    private static String decodeString(String str, int key) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (DecodeCache.lock) {
            DecodeCache.key = key;
            char[] decoded = new char[chars.length];
            DecodeCache.index = 0;
            while (DecodeCache.index < chars.length) {
                decoded[DecodeCache.index] = (char) (int) (chars[DecodeCache.index]
                        ^ DecodeCache.index * DecodeCache.key ^ xorKey);
                DecodeCache.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * A null from createFunction is passed to TaskScheduler.run unchanged.
     */
    public final Object invokeVoid(Callback callback, List<Object> list, RequestContext environment) {
        int i = obfuscationCounter + 107;
        obfuscationState = i % 128;
        int branch = i % 2 == 0 ? 11 : 25;
        TaskScheduler.run(createFunction(callback, list, environment));
        if (branch == 11) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    /**
     * Passes getIntArgument's value with the task, so the list layout must match what
     * getIntArgument reads.
     */
    public final Object invokeThrowing(Callback callback, List<Object> list, RequestContext environment) {
        int i = obfuscationCounter + 47;
        obfuscationState = i % 128;
        int branch = i % 2 == 0 ? 0 : 1;
        TaskScheduler.runDelayed(createFunction(callback, list, environment), getIntArgument(list));
        if (branch == 1) {
            return null;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    public final Object invokeRemove(Callback callback, List<Object> list, RequestContext environment) {
        obfuscationCounter = (obfuscationState + 61) % 128;
        TaskScheduler.removeTask(createFunction(callback, list, environment));
        int i = obfuscationCounter + 39;
        obfuscationState = i % 128;
        if ((i % 2 == 0 ? 66 : 6) == 6) {
            return null;
        }
        try {
            throw new ArithmeticException("");
        } catch (Throwable th) {
            throw th;
        }
    }

    public final Object invokeSet(Callback callback, List<Object> list, RequestContext environment) {
        int i = obfuscationCounter + 107;
        obfuscationState = i % 128;
        int branch = i % 2 == 0 ? 0 : 1;
        // Uses the same integer lookup as invokeThrowing.
        TaskScheduler.setTask(createFunction(callback, list, environment), getIntArgument(list));
        if (branch == 1) {
            obfuscationCounter = (obfuscationState + 115) % 128;
            return null;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    public final Object invokeRelease(Callback callback, List<Object> list, RequestContext environment) {
        obfuscationState = (obfuscationCounter + 107) % 128;
        // Any failure inside createFunction shows up here only as a logged error and a null task.
        TaskScheduler.releaseTask(createFunction(callback, list, environment));
        obfuscationState = (obfuscationCounter + 93) % 128;
        return null;
    }

    /**
     * Returns the task given as argument, or builds one from a function node and its arguments.
     * Errors are logged and give {@code null}.
     */
    public final Task createFunction(Callback callback, List<Object> list, RequestContext environment) {
        // The outer label marks the path for a ready-made Task, and the inner label marks the path
        // for a function node whose arguments have been read. Each failing step logs and returns
        // null, so callers never see the exception.
        Exception error;
        taskArgument:
        {
            FunctionNode node;
            List<Object> functionArguments;
            argumentsRead:
            {
                try {
                    // A first slot holding a Task or null jumps straight to returning an existing
                    // Task.
                    if (!(!isInstanceOrNull(list, 0, Task.class))) {
                        break taskArgument;
                    }
                    node = getArg(list, 0, FunctionNode.class);
                    // With at most two elements the argument list is slot 1, as in [node, args];
                    // otherwise it is slot 2, as in [node, x, args].
                    if (list.size() <= 2) {
                        functionArguments = getListArg(list, 1);
                        break argumentsRead;
                    }
                } catch (Exception exception) {
                    error = exception;
                    Logger.error(callback.getLogTag(),
                            decodeString("", 19681 - TextUtils.getOffsetAfter("", 0)).intern(), error);
                    return null;
                }
                obfuscationCounter = (obfuscationState + 21) % 128;
                try {
                    functionArguments = getListArg(list, 2);
                } catch (Exception exception) {
                    error = exception;
                    Logger.error(callback.getLogTag(),
                            decodeString("", 19681 - TextUtils.getOffsetAfter("", 0)).intern(), error);
                    return null;
                }
            }
            try {
                return new FunctionTask(functionArguments, node, environment, callback);
            } catch (Exception exception) {
                error = exception;
                Logger.error(callback.getLogTag(),
                        decodeString("", 19681 - TextUtils.getOffsetAfter("", 0)).intern(), error);
                return null;
            }
        }
        int i = obfuscationState + 101;
        obfuscationCounter = i % 128;
        int branch = i % 2;
        try {
            // An even counter sum returns slot 0, and an odd sum returns slot 1.
            if ((branch != 0 ? 0 : 1) != 0) {
                return getArg(list, 0, Task.class);
            }
            return getArg(list, 1, Task.class);
        } catch (Exception exception) {
            error = exception;
        }
        // Reached only when reading the Task slot threw.
        Logger.error(callback.getLogTag(),
                decodeString("", 19681 - TextUtils.getOffsetAfter("", 0)).intern(), error);
        return null;
    }

    public final Object invokeGet(Callback callback, List<Object> list, RequestContext environment) {
        int i = obfuscationState + 81;
        obfuscationCounter = i % 128;
        int branch = i % 2 != 0 ? 0 : 1;
        // The result of getTask is discarded.
        TaskScheduler.getTask(createFunction(callback, list, environment));
        if (branch == 1) {
            int next = obfuscationState + 69;
            obfuscationCounter = next % 128;
            if ((next % 2 != 0 ? 60 : 47) != 47) {
                try {
                    int length = ((Object[]) null).length;
                    return null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return null;
        }
        try {
            throw new ArithmeticException("");
        } catch (Throwable th) {
            throw th;
        }
    }
}
