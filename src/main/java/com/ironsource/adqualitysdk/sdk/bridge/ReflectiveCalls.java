/*
 * Provides script-callable reflection functions. They build instances through FieldArrayUtils,
 * narrow numbers to char, test for a method through ClassUtils.findMethod, and produce array
 * classes. Each function reads its inputs by position with the inherited getArg.
 * ArgumentReader.invoke reaches them by method name, passing the argument list and the frame.
 * decodeBits only builds the text of the log message written when instance creation fails.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectiveCalls extends ArgumentReader {
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private static char[] encodedChars = {};

    /**
     * Builds a new instance of the Class at index 0. Index 1 holds the optional constructor
     * arguments, and index 2 holds an optional list of parameter types.
     */
    public static Object invokeMethod(BridgeContext bridgeContext, List<Object> list) {
        Class cls = getArg(list, 0, Class.class);
        List arguments = new ArrayList<>();
        // Without a second element, the argument list stays empty rather than null.
        if ((list.size() > 1 ? 5 : 53) != 53) {
            primaryCounter = (secondaryCounter + 47) % 128;
            arguments = getArg(list, 1, List.class);
        }
        List parameterTypes;
        if (list.size() > 2) {
            parameterTypes = getArg(list, 2, List.class);
            secondaryCounter = (primaryCounter + 1) % 128;
        } else {
            parameterTypes = null;
        }
        // Mode 2 means no parameter types were given, so the call goes to the overload that takes
        // no type array.
        int mode = parameterTypes != null ? 13 : 2;
        Object newInstanceWithTypes;
        try {
            if (mode == 2) {
                return FieldArrayUtils.newInstance(cls, arguments);
            }
            Class[] clsArr = new Class[parameterTypes.size()];
            // Every element must be a Class. Otherwise toArray throws ArrayStoreException, which
            // the catch below logs, and the method then returns null.
            parameterTypes.toArray(clsArr);
            newInstanceWithTypes = FieldArrayUtils.newInstanceWithTypes(cls, arguments, clsArr);
        } catch (Exception e) {
            // Any creation failure is logged under the frame's log tag, with the class name, the
            // arguments and any parameter types. The method then returns null instead of
            // rethrowing.
            Logger.error(bridgeContext.getLogTag(),
                    new StringBuilder()
                            .append(decodeBits(false, "", new int[]{}).intern())
                            .append(cls.getName())
                            .append(decodeBits(true, "", new int[]{}).intern())
                            .append(arguments)
                            .append(parameterTypes != null
                                    ? new StringBuilder()
                                    .append(decodeBits(false, "", new int[]{}).intern())
                                    .append(parameterTypes).toString()
                                    : "")
                            .toString(), e);
            return null;
        }
        int next = primaryCounter + 43;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            // Deliberate null dereference on this branch
            int length = ((Object[]) null).length;
        }
        return newInstanceWithTypes;
    }

    /**
     * Narrows through intValue and then to char, which keeps only the low 16 bits. For example, 65
     * gives 'A', 65601 (65536 + 65) also gives 'A', and 66.9 gives 'B'.
     */
    public static char toChar(List<Object> list) {
        secondaryCounter = (primaryCounter + 25) % 128;
        char intValue = (char) getArg(list, 0, Number.class).intValue();
        int next = primaryCounter + 99;
        secondaryCounter = next % 128;
        if ((next % 2 != 0 ? 10 : 0) != 10) {
            return intValue;
        }
        throw new ArithmeticException("divide by zero");
    }

    // Decodes a string from the embedded character table using a bit mask, rotation, reversal and offset
    private static String decodeBits(boolean reverse, String bits, int[] params) {
        try {
            // ISO-8859-1 maps each char to a single byte. When bits is non-null, it must supply at
            // least length bytes.
            byte[] bitBytes = bits != null ? bits.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (CipherState.lock) {
                int start;
                int length;
                int offset;
                int rotation;
                try {
                    start = params[0];
                    length = params[1];
                    offset = params[2];
                    rotation = params[3];
                } catch (Throwable th) {
                    throw new IllegalMonitorStateException();
                }
                char[] table = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    CipherState.fill = 0;
                    char previous = '\0';
                    while (CipherState.fill < length) {
                        // Each output char is 2c + bit - previous, where previous is the prior
                        // decoded char, so the outputs depend on each other in sequence. For
                        // example, chars [3, 5] with bits [1, 0] give 7 and then 10 - 7 = 3.
                        if (bitBytes[CipherState.fill] == 1) {
                            decoded[CipherState.fill] = (char) ((chars[CipherState.fill] << 1) + 1 - previous);
                        } else {
                            decoded[CipherState.fill] = (char) ((chars[CipherState.fill] << 1) - previous);
                        }
                        previous = decoded[CipherState.fill];
                        CipherState.fill++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places, the same way decodeShift does.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CipherState.fill = 0;
                    while (CipherState.fill < length) {
                        reversed[CipherState.fill] = chars[length - CipherState.fill - 1];
                        CipherState.fill++;
                    }
                    chars = reversed;
                }
                // The offset is subtracted last, after rotation and reversal.
                if (offset > 0) {
                    CipherState.fill = 0;
                    while (CipherState.fill < length) {
                        chars[CipherState.fill] = (char) (chars[CipherState.fill] - params[2]);
                        CipherState.fill++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            // Checked exceptions, such as UnsupportedEncodingException, leave the method unchanged
            // and unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Despite its name, this tests whether ClassUtils.findMethod finds a method. It looks on the
     * object at index 0, by the name at index 1, with the argument list at index 2. A found method
     * returns true.
     */
    public static boolean isNotNull(List<Object> list) {
        secondaryCounter = (primaryCounter + 13) % 128;
        if ((ClassUtils.findMethod(getArg(list, 0, Object.class), getArg(list, 1, String.class),
                getArg(list, 2, List.class)) != null ? 1 : 0) != 1) {
            int next = primaryCounter + 57;
            secondaryCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return false;
            }
            throw new ArithmeticException("divide by zero");
        }
        secondaryCounter = (primaryCounter + 73) % 128;
        return true;
    }

    /**
     * Returns the array class whose component is the Class at index 0. For example, String.class
     * gives String[].class and int.class gives int[].class. The array's length of 0 or 1 does not
     * change its class.
     */
    public static Class newArrayClass(List<Object> list) {
        int next = primaryCounter + 59;
        secondaryCounter = next % 128;
        return ((next % 2 != 0 ? 0 : 1) != 0 ? Array.newInstance(getArg(list, 0, Class.class), 0)
                : Array.newInstance(getArg(list, 0, Class.class), 1)).getClass();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so this unchecked cast lets checked
        // throwables pass undeclared. The return type lets callers write throw sneakyThrow(th), so
        // the compiler sees that the path ends there.
        throw (T) thrown;
    }
}
