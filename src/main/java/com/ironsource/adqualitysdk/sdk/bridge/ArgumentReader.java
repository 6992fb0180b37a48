/*
 * Reads typed arguments from a script call's argument list and sends named calls to the script
 * function libraries by reflection. invoke looks up a public method by name, fills its parameters
 * by type, and runs it. The libraries then use getArg, isInstanceOrNull and getListArg to pull
 * values out of the argument list by position. getArg checks each value's runtime class against
 * the expected class before the cast. The static counters are read and rewritten by every helper,
 * so they are state shared across all calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ArgumentReader implements Invocable {
    private static int charOffset = 89;
    private static int primaryCounter;
    private static int secondaryCounter = 1;

    /**
     * Returns true when the element at i is null or an instance of cls. An index outside the list
     * makes List.get throw before any check. A non-null element of another type either returns
     * false or raises ArithmeticException, depending on the parity of the shared counter.
     */
    protected static <T> boolean isInstanceOrNull(List<Object> list, int i, Class<T> cls) {
        int next = primaryCounter + 43;
        secondaryCounter = next % 128;
        int branch = next % 2 == 0 ? 32 : 63;
        Object obj = list.get(i);
        if (branch != 32) {
            if ((obj != null ? 0 : 1) != 0) {
                return true;
            }
        } else {
            // Deliberate null dereference on this branch
            int length = ((Object[]) null).length;
            if (obj == null) {
                return true;
            }
        }
        // isAssignableFrom also accepts subclasses and implementations, so an ArrayList passes for
        // List.class.
        if (!cls.isAssignableFrom(obj.getClass())) {
            int check = secondaryCounter + 29;
            primaryCounter = check % 128;
            if (check % 2 == 0) {
                return false;
            }
            throw new ArithmeticException("divide by zero");
        }
        return true;
    }

    /**
     * A null element skips the type check. A non-null element of the wrong type raises
     * ClassCastException. For example, the list ["abc"] read as Integer gives a message that
     * contains java.lang.String and then java.lang.Integer.
     */
    public static <T> T getArg(List<Object> list, int i, Class<T> cls) {
        Object obj = list.get(i);
        if (obj != null) {
            int check = primaryCounter + 51;
            secondaryCounter = check % 128;
            boolean assignable = cls.isAssignableFrom(obj.getClass());
            if ((check % 2 == 0 ? 99 : 53) != 53) {
                // Deliberate null dereference on this branch
                int length = ((Object[]) null).length;
            }
            if (!assignable) {
                // The message puts the actual class name and then the expected class name between
                // two decoded fragments.
                StringBuilder sb = new StringBuilder()
                        .append(decodeShift(true, 10 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                "",
                                12 - (ViewConfiguration.getTapTimeout() >> 16),
                                180 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())
                        .append(obj.getClass().getName())
                        .append(decodeShift(true, View.resolveSizeAndState(0, 0, 0) + 3, "",
                                KeyEvent.normalizeMetaState(0) + 4, View.resolveSize(0, 0) + 161).intern())
                        .append(cls.getName());
                throw new ClassCastException(sb.toString());
            }
        }
        int next = primaryCounter + 77;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            return (T) obj;
        }
        throw new NullPointerException();
    }

    // Decodes a string by shifting each character, then rotating and optionally reversing it
    private static String decodeShift(boolean reverse, int rotation, String source, int length, int delta) {
        char[] sourceChars = source != null ? source.toCharArray() : null;
        String result;
        synchronized (ShiftState.lock) {
            char[] chars = new char[length];
            ShiftState.index = 0;
            while (ShiftState.index < length) {
                ShiftState.current = sourceChars[ShiftState.index];
                // Each char becomes c + delta - charOffset, wrapping within the 16-bit char range.
                // For example, 'a' (97) with delta 100 gives 197 - 89 = 108, which is 'l'.
                chars[ShiftState.index] = (char) (ShiftState.current + delta);
                chars[ShiftState.index] -= charOffset;
                ShiftState.index++;
            }
            // Rotates left by rotation places. For example, "abcde" with rotation 2 becomes
            // "cdeab". A rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                ShiftState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - ShiftState.shift, ShiftState.shift);
                System.arraycopy(copy, ShiftState.shift, chars, 0, length - ShiftState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftState.index = 0;
                while (ShiftState.index < length) {
                    reversed[ShiftState.index] = chars[length - ShiftState.index - 1];
                    ShiftState.index++;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * Returns the List at index i. An index past the end, or an element that is not a List, yields
     * a fresh empty ArrayList instead of an exception.
     */
    protected static List<Object> getListArg(List<Object> list, int i) {
        List items = new ArrayList<>();
        if ((list.size() > i ? 61 : 0) == 61) {
            secondaryCounter = (primaryCounter + 67) % 128;
            if (isInstanceOrNull(list, i, List.class)) {
                int next = secondaryCounter + 83;
                primaryCounter = next % 128;
                if ((next % 2 != 0 ? 34 : 77) != 77) {
                    items = getArg(list, i, List.class);
                    // Deliberate null dereference on this branch
                    int length = ((Object[]) null).length;
                } else {
                    items = getArg(list, i, List.class);
                }
            }
        }
        return items;
    }

    // The script function libraries. A plain ArgumentReader is the frame's fallback invoker: a call
    // that no Java method of its target takes goes to the library method of that name, with the
    // target as the first argument.
    private static final ArgumentReader[] LIBRARIES = {new BridgeFunctions(), new ListFunctions(),
            new MethodFunctions(), new NativeCallBridge(), new ReflectiveCalls(), new ScriptFunctions(),
            new ListenerBridge()};

    // Runs this library's public method of that name (every library's, for the plain reader); its
    // parameters get the argument list, the caller's scope or the frame, by their types.
    @Override
    public Object invoke(Callback frame, String name, List<Object> args, RequestContext context) {
        // A subclass searches only its own methods. For the plain reader, the order of LIBRARIES
        // decides which library wins when two declare the same name.
        for (ArgumentReader library : getClass() == ArgumentReader.class ? LIBRARIES : new ArgumentReader[]{this}) {
            // getDeclaredMethods leaves out inherited methods, so the helpers above are never
            // found through a library. Reflection returns methods in no fixed order, so when a
            // name is overloaded the one that runs is not defined.
            for (Method method : library.getClass().getDeclaredMethods()) {
                // The first public method with a matching name is used, whatever its number of
                // parameters.
                if (method.getName().equals(name) && Modifier.isPublic(method.getModifiers())) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        // Any parameter type other than List or RequestContext receives the frame.
                        values[i] = types[i] == List.class ? args : types[i] == RequestContext.class ? context : frame;
                    }
                    try {
                        // For a static method, Method.invoke ignores the library instance.
                        return method.invoke(library, values);
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown by the library method arrives wrapped in
                        // InvocationTargetException, which becomes the cause of this
                        // RuntimeException.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        // No library searched has a public method of this name.
        throw new IllegalArgumentException(name);
    }
}
