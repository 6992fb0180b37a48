/*
 * Finds values inside live object graphs by reflection: from a root object it walks declared
 * fields, and the elements of collections and maps, until a NodeFilter accepts a node. search
 * first replays the field path cached in pathCache for the same config and root class, and falls
 * back to a full depth-first walk through visitObject and visit only when the replay yields
 * nothing acceptable; a successful walk stores the SearchContext's FieldStack as the new cached
 * path. The walk records objects in the context's visited set, stops at the config's count depth,
 * and below the root descends into an object's fields only when its class matches the configured
 * names. Smaller helpers match String fields against a regex, read fields chosen by a FieldSpec
 * through ReflectionRegistry, and turn stored character and integer tables into log text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Every search path starts from an instance method, but the helpers are static and share the
 * static counters and cipher tables below across all instances and threads.
 */
public final class ReflectiveSearcher {
    // rolling counters that drive the opaque branch checks
    private static int flowCounter = 1;
    /**
     * Paired with flowCounter: methods set one from the other as (value + constant) % 128, so both
     * always stay in 0..127, and the parity of the sum picks a branch.
     */
    private static int flowSeed;
    /**
     * Source table that decryptString slices by offset and length before undoing its transforms.
     */
    private static char[] cipherChars = {};
    /**
     * Key schedule for decryptIntArray; entries 0 to 15 feed the rounds and entries 16 and 17 are
     * mixed in at the end, so at least 18 entries are read.
     */
    private static int[] cipherKey = {};
    /**
     * Per-instance cache from a config bound to a root class to the field path that last led to an
     * accepted node; entries are replaced after a fresh walk succeeds and removed when a replay
     * fails.
     */
    private Map<SearchConfig.Options, FieldStack> pathCache;

    /**
     * Builds an empty cache, so the first search for any config and class always does a full walk.
     */
    public ReflectiveSearcher() {
        decryptString(false, "", new int[]{}).intern();
        this.pathCache = new HashMap<>();
    }

    /**
     * Replays a cached path against a new root: frame 0 is a plain chain of fields read from the
     * root, and each later frame is followed from an element of the container reached by the frame
     * before it. Any exception while reading is logged and turns into null, which makes search
     * drop the cache entry.
     */
    private <T> SearchNode<T> resolveCachedPath(Object obj, FieldStack fieldStack) {
        flowCounter = (flowSeed + 3) % 128;
        SearchNode accessor;
        try {
            // The first frame starts with a null parent accessor, so the resulting node chain is
            // rooted at obj itself.
            accessor = followPathStep(followFields(obj, fieldStack.getFrames().get(0), null), fieldStack, 1);
        } catch (Exception e) {
            Logger.logThrowable(decryptString(false, "", new int[]{}).intern(), decryptString(true, "", new int[]{}).intern(), e);
            return null;
        }
        int next = flowCounter + 53;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            return accessor;
        }
        try {
            throw new ArithmeticException("");
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Wraps one field read as a node whose parent is the given accessor, so a chain of nodes
     * records the whole path from the root down to this field.
     */
    private static <T> SearchNode<T> fieldAccessor(Field field, Object obj, SearchNode accessor) {
        FieldNode<T> reflectiveField = new FieldNode<>(field, obj, accessor);
        int next = flowSeed + 73;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return reflectiveField;
        }
        try {
            throw new ArithmeticException("");
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Null never matches; otherwise the runtime class of obj is tested against the configured
     * names through FieldArrayUtils.matchesClasses.
     */
    private static boolean matchesNames(Object obj, List<String> names) {
        int next = flowCounter + 77;
        int seed = next % 128;
        flowSeed = seed;
        if (next % 2 != 0) {
            int isNull;
            try {
                int length = ((Object[]) null).length;
                isNull = obj != null ? 0 : 1;
            } catch (Throwable th) {
                throw th;
            }
            if (isNull == 0) {
                return FieldArrayUtils.matchesClasses(obj.getClass(), names);
            }
        } else if (obj != null) {
            return FieldArrayUtils.matchesClasses(obj.getClass(), names);
        }
        seed += 35;
        flowCounter = seed % 128;
        return false;
    }

    /**
     * Returns the first non-null String field value, on cls or any superclass below Object, whose
     * whole text matches regex; with a null obj only static fields can be read, since reading an
     * instance field then throws and is skipped.
     */
    private String findMatchingString(Object obj, Class cls, String regex) {
        // Fields of the subclass are checked before those of its parents, so a match declared
        // lower in the hierarchy wins.
        for (; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            Field[] fields = getStringFields(cls);
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                // Private fields are made readable before the get.
                field.setAccessible(true);
                try {
                    String value = (String) field.get(obj);
                    // matches() needs the whole string to fit, not a substring; for example the
                    // regex "id\d+" matches "id42" but not "my id42". The pattern is compiled
                    // again for each field.
                    if (value != null && Pattern.compile(regex).matcher(value).matches()) {
                        flowCounter = (flowSeed + 69) % 128;
                        return value;
                    }
                } catch (Exception e) {
                    // unreadable field or bad pattern: try the next field
                }
                flowCounter = (flowSeed + 97) % 128;
            }
        }
        return null;
    }

    /**
     * Reads every field that the registry store maps to key on cls from obj and returns the values
     * in the store's order.
     */
    public static List<Object> getFieldValues(Class cls, Object obj, FieldSpec key) {
        List<Object> values = new ArrayList<>();
        try {
            for (Field field : ReflectionRegistry.getInstance().getStore().findFields(cls, key)) {
                values.add(field.get(obj));
                flowCounter = (flowSeed + 41) % 128;
            }
        } catch (Throwable th) {
            String tag = decryptString(false, "", new int[]{}).intern();
            StringBuilder builder = new StringBuilder();
            int scrollBarSize = ViewConfiguration.getScrollBarSize();
            StringBuilder builder1 = builder.append(decryptIntArray(new int[]{}, (scrollBarSize >> 8) + 14).intern()).append(key.getTargetClass());
            float length = PointF.length(0.0F, 0.0F);
            StringBuilder builder2 = builder1.append(decryptIntArray(new int[]{}, 11 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern()).append(cls);
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            Logger.logMessage(tag, builder2.append(decryptIntArray(new int[]{}, 6 - absoluteGravity).intern()).toString());
        }
        flowCounter = (flowSeed + 105) % 128;
        return values;
    }

    /**
     * Turns a container into a flat list: a Collection is copied as is when includeCollections is
     * set, and a Map becomes its values followed by its keys when includeMaps is set. Any other
     * object, or a container whose flag is off, gives null, which callers read as not a container.
     */
    private static List toElementList(Object obj, boolean includeCollections, boolean includeMaps) {
        int seed = flowSeed;
        int next = seed + 79;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            List list;
            if (obj instanceof Collection && includeCollections) {
                list = new ArrayList<>((Collection) obj);
                flowCounter = (flowSeed + 71) % 128;
            } else {
                if (obj instanceof Map) {
                    flowCounter = (seed + 1) % 128;
                    if (includeMaps) {
                        Map map = (Map) obj;
                        // For a map {k=v} the list is [v, k], so both sides of each entry are
                        // visited, values first.
                        list = new ArrayList<>(map.values());
                        list.addAll(map.keySet());
                        return list;
                    }
                }
                list = null;
            }
            return list;
        }
        boolean isCollection = obj instanceof Collection;
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Only fields declared directly on cls whose type is exactly String are kept; inherited fields
     * are handled by the caller walking up the superclasses.
     */
    private static Field[] getStringFields(Class cls) {
        List stringFields = new ArrayList<>();
        Field[] declaredFields = cls.getDeclaredFields();
        int length = declaredFields.length;
        flowCounter = (flowSeed + 101) % 128;
        for (int i = 0; i < length; i++) {
            flowSeed = (flowCounter + 89) % 128;
            Field field = declaredFields[i];
            if (field.getType().equals(String.class)) {
                stringFields.add(field);
            }
        }
        return (Field[]) stringFields.toArray(new Field[0]);
    }

    /**
     * Moves one container level down a cached path: the value reached so far must be a Collection
     * or Map, and the fields of frame frameIndex are tried from each of its elements in turn. Once
     * frameIndex reaches the number of frames, the path is complete and the current accessor is
     * the result.
     */
    private <T> SearchNode<T> followPathStep(SearchNode accessor, FieldStack fieldStack, int frameIndex) {
        int next = flowCounter + 51;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            if (frameIndex < fieldStack.getFrames().size()) {
                List<Field> fields = fieldStack.getFrames().get(frameIndex);
                Object value = accessor.getValue();
                List elements = toElements(value);
                // The cached path expects a container here; the actual class is logged and the
                // replay ends with null.
                if (elements == null) {
                    String tag = decryptString(false, "", new int[]{}).intern();
                    StringBuilder builder = new StringBuilder();
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                    Logger.logMessage(tag, builder.append(decryptIntArray(new int[]{}, lastIndexOf + 38).intern()).append(value.getClass()).toString());
                    return null;
                }
                Iterator iterator = elements.iterator();
                flowCounter = (flowSeed + 115) % 128;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    try {
                        // The element node gets the container node as its parent, so the returned
                        // chain still leads back to the root through the container.
                        SearchNode found = followFields(element, fields, elementAccessor(value, element, accessor));
                        // An element the fields cannot be read from throws and is skipped by the
                        // catch below, so the next element is tried.
                        if (found == null) {
                            continue;
                        }
                        // The first element whose fields resolve decides the outcome: the result
                        // of the deeper frames is returned as is, and later elements are not
                        // tried.
                        return followPathStep(found, fieldStack, frameIndex + 1);
                    } catch (Exception e) {
                        // this element does not fit the path, try the next one
                    }
                }
                flowCounter = (flowSeed + 77) % 128;
                return null;
            }
            return accessor;
        }
        fieldStack.getFrames().size();
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads the fields one after another, each from the value the previous field produced, and
     * returns the node for the last one; an empty list returns the incoming accessor unchanged.
     * Read failures are thrown to the caller.
     */
    private static <T> SearchNode<T> followFields(Object obj, List<Field> fields, SearchNode accessor) throws IllegalAccessException {
        Iterator<Field> iterator = fields.iterator();
        while (iterator.hasNext()) {
            int next = flowCounter + 7;
            flowSeed = next % 128;
            if (next % 2 == 0) {
                Class<WeakReference> cls = WeakReference.class;
                Field field = iterator.next();
                Object value;
                // A field typed as WeakReference is read through to its referent, so the next
                // field is read from the referent rather than from the reference.
                if (cls.isAssignableFrom(field.getType())) {
                    value = ((WeakReference) field.get(obj)).get();
                } else {
                    value = field.get(obj);
                    flowSeed = (flowCounter + 93) % 128;
                }
                accessor = fieldAccessor(field, obj, accessor);
                // obj now holds the value just read, making the next field relative to it.
                obj = value;
                continue;
            }
            WeakReference.class.isAssignableFrom(iterator.next().getType());
            try {
                throw new NullPointerException();
            } catch (Throwable th) {
                throw th;
            }
        }
        return accessor;
    }

    /**
     * Rebuilds a string from cipherChars: params holds offset, length, shift and rotation, in that
     * order. Then, in turn, an optional mask step, a left rotation, an optional reversal and a
     * subtraction of shift from every char are applied; all of it runs under CharCipherState.lock
     * because the loop index is a shared static.
     */
    private static String decryptString(boolean reverse, String mask, int[] params) {
        try {
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            String result;
            synchronized (CharCipherState.lock) {
                int offset;
                int length;
                int shift;
                int rotation;
                try {
                    // Fewer than four params is reported as IllegalMonitorStateException, which
                    // the outer catch passes on unchanged.
                    offset = params[0];
                    length = params[1];
                    shift = params[2];
                    rotation = params[3];
                } catch (Throwable th) {
                    throw new IllegalMonitorStateException();
                }
                char[] source = cipherChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    CharCipherState.index = 0;
                    char previous = '\0';
                    // Each output char is twice the stored char, plus one where the mask byte is
                    // 1, minus the previous output char; the previous char starts at zero. For
                    // stored chars 3 and 4 with mask bytes 1 and 0, the output is 7, then 8 - 7 =
                    // 1.
                    while (CharCipherState.index < length) {
                        if (maskBytes[CharCipherState.index] == 1) {
                            decoded[CharCipherState.index] = (char) ((chars[CharCipherState.index] << 1) + 1 - previous);
                        } else {
                            decoded[CharCipherState.index] = (char) ((chars[CharCipherState.index] << 1) - previous);
                        }
                        previous = decoded[CharCipherState.index];
                        CharCipherState.index++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharCipherState.index = 0;
                    while (CharCipherState.index < length) {
                        reversed[CharCipherState.index] = chars[length - CharCipherState.index - 1];
                        CharCipherState.index++;
                    }
                    chars = reversed;
                }
                // The subtraction reads params[2], the same value as shift.
                if (shift > 0) {
                    CharCipherState.index = 0;
                    while (CharCipherState.index < length) {
                        chars[CharCipherState.index] = (char) (chars[CharCipherState.index] - params[2]);
                        CharCipherState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            // rethrow lets any Throwable, checked or not, leave this method unchanged without
            // being declared.
            throw rethrow(th);
        }
    }

    /**
     * Runs a 16-round Feistel step over the data two ints at a time and returns the first length
     * chars of the output. The shared BlockCipherState fields are only touched under its lock.
     */
    private static String decryptIntArray(int[] data, int length) {
        String result;
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Every int yields two chars, so n ints give 2n chars; data is read in pairs, so its
            // length must be even or the second read of the last pair goes out of bounds.
            char[] output = new char[data.length << 1];
            // The key order is reversed in place, so a copy is used and the shared cipherKey keeps
            // its order.
            int[] keys = cipherKey.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < data.length) {
                block[0] = (char) (data[BlockCipherState.index] >> 16);
                block[1] = (char) data[BlockCipherState.index];
                block[2] = (char) (data[BlockCipherState.index + 1] >> 16);
                block[3] = (char) data[BlockCipherState.index + 1];
                // The two 16-bit halves of each int are joined back into one 32-bit word for the
                // left and right sides.
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                // Reversing the schedule before the rounds and again after them leaves the copy in
                // its starting order for the next block.
                BlockCipherState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left word with the round key, feeds it through feistel
                    // into the right word, then swaps the two sides.
                    BlockCipherState.right = BlockCipherState.feistel(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                    int temp = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = temp;
                }
                // The swap after the last round is undone, then the last two schedule entries are
                // XORed in, before each word is split back into two chars.
                int temp = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = temp;
                BlockCipherState.right = temp ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int leftWord = BlockCipherState.left;
                int rightWord = BlockCipherState.right;
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.reverseKeys(keys);
                output[BlockCipherState.index << 1] = block[0];
                output[(BlockCipherState.index << 1) + 1] = block[1];
                output[(BlockCipherState.index << 1) + 2] = block[2];
                output[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            // length may be shorter than the decoded buffer; trailing chars are dropped.
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * Turns a value into its elements when it is a container, or null otherwise, through
     * toElementList.
     */
    private static List toElements(Object obj) {
        int next = flowSeed + 37;
        flowCounter = next % 128;
        List list;
        if (next % 2 != 0) {
            list = toElementList(obj, true, true);
        } else {
            list = toElementList(obj, false, false);
        }
        int next2 = flowSeed + 91;
        flowCounter = next2 % 128;
        if (next2 % 2 != 0) {
            return list;
        }
        try {
            int length = ((Object[]) null).length;
            return list;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Container elements are only expanded when the config allows them at this level: the
     * info-level check gates collections and the error-level check gates maps.
     */
    private static List getFieldsFor(Object obj, SearchConfig config, int level) {
        int next = flowSeed + 29;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            List list = toElementList(obj, config.meetsInfoLevel(level), config.meetsErrorLevel(level));
            int next2 = flowCounter + 31;
            flowSeed = next2 % 128;
            if (next2 % 2 == 0) {
                return list;
            }
            try {
                int length = ((Object[]) null).length;
                return list;
            } catch (Throwable th) {
                throw th;
            }
        }
        toElementList(obj, config.meetsInfoLevel(level), config.meetsErrorLevel(level));
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Writes a debug line with obj and str, plus the found node's value when accessor is not null.
     */
    private static void logResult(SearchNode accessor, Object obj, String str) {
        flowCounter = (flowSeed + 95) % 128;
        if (accessor != null) {
            String tag = decryptString(false, "", new int[]{}).intern();
            StringBuilder builder = new StringBuilder().append(obj);
            int indexOf = TextUtils.indexOf("", '0', 0, 0);
            StringBuilder builder1 = builder.append(decryptIntArray(new int[]{}, 1 - indexOf).intern()).append(str);
            int tapTimeout = ViewConfiguration.getTapTimeout();
            Logger.debugPlain(tag, builder1.append(decryptIntArray(new int[]{}, 8 - (tapTimeout >> 16)).intern()).append(accessor.getValue()).toString());
            return;
        }
        String tag = decryptString(false, "", new int[]{}).intern();
        StringBuilder builder = new StringBuilder().append(obj);
        int indexOf = TextUtils.indexOf("", "");
        Logger.debugPlain(tag, builder.append(decryptIntArray(new int[]{}, indexOf + 2).intern()).append(str).toString());
        flowCounter = (flowSeed + 87) % 128;
    }

    /**
     * Treats any exception from the filter as a rejection, so one bad node cannot end the whole
     * walk.
     */
    private static boolean safeAccept(NodeFilter accessorProvider, SearchNode accessor) {
        flowSeed = (flowCounter + 85) % 128;
        boolean accepted;
        try {
            accepted = accessorProvider.accept(accessor);
        } catch (Exception e) {
            return false;
        }
        int next = flowSeed + 123;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return accepted;
        }
        try {
            int length = ((Object[]) null).length;
            return accepted;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Visits one node of the walk: it returns the node if the filter accepts it, descends into the
     * fields of a value whose class matches the names, or expands an unmatched container into its
     * elements. Values already visited, or already among the results, end the branch with null,
     * which keeps cycles from recursing forever.
     */
    private SearchNode visit(SearchNode accessor, SearchContext searchContext, int level) {
        flowCounter = (flowSeed + 105) % 128;
        Object value = accessor.getValue();
        boolean contains = searchContext.getVisited().contains(value);
        SearchNode found = null;
        if (!contains && !searchContext.getResults().contains(value)) {
            // The filter is only asked when the config's debug-level check passes for this level.
            if (searchContext.getConfig().meetsDebugLevel(level) && safeAccept(searchContext.getConfig().getProvider(), accessor)) {
                // When hasSingleResult() is true, the match is recorded on the context and the
                // parent keeps walking past it; otherwise the returned node stops the walk and is
                // returned up the recursion.
                if (searchContext.hasSingleResult()) {
                    flowCounter = (flowSeed + 11) % 128;
                    searchContext.setResult(accessor);
                    searchContext.setResultObject(value);
                }
                return accessor;
            }
            boolean referentMatches = false;
            // A live WeakReference is replaced by its referent when the warn-level check passes
            // and the referent's class matches the names; a cleared reference stays as it is.
            if (value instanceof WeakReference) {
                Reference reference = (WeakReference) value;
                if (reference.get() != null) {
                    int next = flowSeed + 85;
                    flowCounter = next % 128;
                    boolean followReferent;
                    if (next % 2 != 0) {
                        followReferent = searchContext.getConfig().meetsWarnLevel(level);
                    } else {
                        followReferent = searchContext.getConfig().meetsWarnLevel(level);
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    if (followReferent && matchesNames(reference.get(), searchContext.getConfig().getNames())) {
                        value = reference.get();
                        referentMatches = true;
                    }
                }
            }
            // A value whose class does not match the names is never descended into by its fields;
            // only its container elements, if any, are explored below.
            if (!referentMatches && !matchesNames(value, searchContext.getConfig().getNames())) {
                // Unmatched values are added to the visited set only when the config is enabled,
                // so without it the same container can be expanded again through another path.
                if (searchContext.getConfig().isEnabled()) {
                    int next = flowCounter + 55;
                    flowSeed = next % 128;
                    if (next % 2 != 0) {
                        try {
                            throw new NullPointerException();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    if (value != null) {
                        searchContext.getVisited().add(value);
                    }
                }
                List elements = getFieldsFor(value, searchContext.getConfig(), level);
                FieldStack state = searchContext.getState();
                if (elements != null) {
                    Iterator it = elements.iterator();
                    while (it.hasNext()) {
                        flowCounter = (flowSeed + 123) % 128;
                        SearchNode element = elementAccessor(value, it.next(), accessor);
                        // A new frame is pushed on the shared FieldStack for each element, so the
                        // stack mirrors the path a cached replay will later follow.
                        state.push();
                        found = visit(element, searchContext, level);
                        // On a match outside hasSingleResult mode the pushed frame is left in
                        // place, so the stack still holds the winning path for search to cache.
                        if (found != null && !searchContext.hasSingleResult()) {
                            return found;
                        }
                        // A branch that found nothing, or any branch in hasSingleResult mode, has
                        // its frame removed before the next element is tried.
                        state.pop();
                    }
                }
                return found;
            }
            // A matching value's fields are searched one level deeper, with the current node as
            // parent.
            found = visitObject(value, searchContext, level + 1, accessor);
        }
        return found;
    }

    /**
     * Searches the declared fields of obj at the given level and returns the first accepted node
     * below it, or null. The depth limit, null values, objects already visited and, below the
     * root, Activity instances all end the branch; a failure while listing or reading fields is
     * logged and gives null.
     */
    private <T> SearchNode<T> visitObject(Object obj, SearchContext<T> searchContext, int level, SearchNode accessor) {
        flowSeed = (flowCounter + 97) % 128;
        // Reaching exactly getCount() ends the walk; a count below the starting level is never
        // equal to it, so the walk then has no depth limit.
        if (level != searchContext.getConfig().getCount()) {
            int next = flowSeed + 121;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                if (obj == null) {
                    return null;
                }
            } else {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (obj == null) {
                    return null;
                }
            }
            if (!searchContext.getVisited().contains(obj)) {
                if (level > 0) {
                    int next2 = flowSeed + 67;
                    flowCounter = next2 % 128;
                    if (next2 % 2 == 0) {
                        boolean isActivity = obj instanceof Activity;
                        try {
                            throw new ArithmeticException("");
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Only the root may be an Activity; deeper Activity values are never opened.
                    if (obj instanceof Activity) {
                        return null;
                    }
                }
                // Marked as visited before its fields are read, so a field that points back to obj
                // stops at the visited check instead of looping.
                searchContext.getVisited().add(obj);
                Field[] declaredFields;
                FieldStack state;
                int fieldCount;
                try {
                    // A config handler, when present, chooses the fields; otherwise the class's
                    // own fields plus those of superclasses up to reachesLimit(level) are used.
                    if (searchContext.getConfig().getHandler() != null) {
                        declaredFields = searchContext.getConfig().getHandler().getFields(obj);
                    } else {
                        declaredFields = collectFields(obj.getClass(), searchContext.getConfig().reachesLimit(level));
                    }
                    state = searchContext.getState();
                    fieldCount = declaredFields.length;
                } catch (Throwable th) {
                    Logger.logThrowable(decryptString(false, "", new int[]{}).intern(), decryptString(true, "", new int[]{}).intern(), th);
                    return null;
                }
                flowSeed = (flowCounter + 15) % 128;
                try {
                    for (int index = 0; index < fieldCount; index++) {
                        Field field = declaredFields[index];
                        field.setAccessible(true);
                        // The field is recorded on the shared FieldStack before the visit, so the
                        // path is complete if this branch matches.
                        state.addField(field);
                        SearchNode found = visit(fieldAccessor(field, obj, accessor), searchContext, level);
                        // The field is removed again when the branch found nothing, or in
                        // hasSingleResult mode, so only the winning path stays on the stack.
                        if (found == null || searchContext.hasSingleResult()) {
                            state.removeField(field);
                            continue;
                        }
                        int next3 = flowSeed + 7;
                        flowCounter = next3 % 128;
                        if (next3 % 2 != 0) {
                            return found;
                        }
                        throw new NullPointerException();
                    }
                } catch (Throwable th) {
                    Logger.logThrowable(decryptString(false, "", new int[]{}).intern(), decryptString(true, "", new int[]{}).intern(), th);
                    return null;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a node for one element of a Collection or Map, parented to the container's node; any
     * other container gives null.
     */
    private static <T> SearchNode<T> elementAccessor(Object container, Object element, SearchNode accessor) {
        FieldNode<T> reflectiveField;
        int next;
        if (container instanceof Collection) {
            reflectiveField = new FieldNode<>((Collection) container, element, accessor);
            next = flowCounter + 49;
        } else {
            if (!(container instanceof Map)) {
                return null;
            }
            reflectiveField = new FieldNode<>((Map) container, element, accessor);
            next = flowCounter + 101;
        }
        flowSeed = next % 128;
        return reflectiveField;
    }

    /**
     * Returns the fields declared on cls and on up to limit superclasses. With limit 0 only cls's
     * own fields are returned; with limit 2 those of cls, its parent and its grandparent. A
     * negative limit never equals depth, so the whole chain up to Object is merged.
     */
    private static Field[] collectFields(Class cls, int limit) {
        flowCounter = (flowSeed + 75) % 128;
        Field[] declaredFields = cls.getDeclaredFields();
        for (int depth = 0; cls != null && depth != limit; depth++) {
            cls = cls.getSuperclass();
            if (cls != null) {
                declaredFields = FieldArrayUtils.merge(declaredFields, cls.getDeclaredFields());
                flowCounter = (flowSeed + 123) % 128;
            }
        }
        return declaredFields;
    }

    /**
     * Reads the first field the registry store maps to key on cls from obj. defaultValue is
     * returned when there is no such field or the read fails; a field that exists and holds null
     * yields null, not defaultValue. The cast to T is unchecked.
     */
    public static <T> T getFieldValue(Class cls, Object obj, FieldSpec key, T defaultValue) {
        Field field;
        Object value = null;
        try {
            field = ReflectionRegistry.getInstance().getStore().findFirstField(cls, key);
            if (field != null) {
                value = field.get(obj);
            }
        } catch (Throwable th) {
            String tag = decryptString(false, "", new int[]{}).intern();
            StringBuilder builder = new StringBuilder();
            int green = Color.green(0);
            StringBuilder builder1 = builder.append(decryptIntArray(new int[]{}, 14 - green).intern()).append(key.getTargetClass());
            int defaultSize = View.getDefaultSize(0, 0);
            StringBuilder builder2 = builder1.append(decryptIntArray(new int[]{}, 11 - defaultSize).intern()).append(cls);
            int green1 = Color.green(0);
            Logger.logMessage(tag, builder2.append(decryptIntArray(new int[]{}, 6 - green1).intern()).toString());
            return defaultValue;
        }
        if (field != null) {
            int next = flowCounter + 25;
            flowSeed = next % 128;
            if (next % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return (T) value;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return (T) value;
        }
        int next = flowSeed + 29;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return defaultValue;
            } catch (Throwable th) {
                throw th;
            }
        }
        return defaultValue;
    }

    /**
     * Gathers every String reachable from obj: the filter accepts any String node, and the config
     * collects all results instead of stopping at the first. The context's results are copied into
     * a new list, so later use of the context cannot change it.
     */
    public final List<String> findStrings(Object obj, List<String> names, int count) {
        NodeFilter stringFilter = new NodeFilter() {
            @Override
            public boolean accept(SearchNode accessor) {
                return accessor.getValue() instanceof String;
            }
        };
        // setMaxLevel(-1) is passed to the builder; count still sets the depth at which
        // visitObject stops.
        SearchContext searchContext = new SearchContext<>(new SearchConfig.Builder().setCollectAll(true).setEnabled(true).setMaxLevel(-1).build(stringFilter, names, count));
        // reset() clears the context before the walk, so results from no other run can mix in.
        searchContext.reset();
        visitObject(obj, searchContext, 0, null);
        ArrayList results = new ArrayList<>(searchContext.getResults());
        int next = flowSeed + 21;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return results;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Single-result search with the error flag set, going through search so the path cache is used
     * and updated.
     */
    public final <T> SearchNode<T> find(Object obj, NodeFilter accessorProvider, SearchOptions handler, List<String> names, int count) {
        SearchNode accessor = search(obj, new SearchConfig.Builder().setErrorFlag(true).build(accessorProvider, handler, names, count));
        flowSeed = (flowCounter + 99) % 128;
        return accessor;
    }

    /**
     * Matches instance and static String fields of obj's class chain; obj.getClass() throws
     * NullPointerException when obj is null.
     */
    public final String findString(Object obj, String regex) {
        flowSeed = (flowCounter + 63) % 128;
        String found = findMatchingString(obj, obj.getClass(), regex);
        flowCounter = (flowSeed + 21) % 128;
        return found;
    }

    /**
     * Tries each regex in array order and returns the first value found; a null array or no match
     * at all gives null.
     */
    public final String findStringByKeys(Object obj, JSONArray regexes) {
        flowCounter = (flowSeed + 117) % 128;
        if (regexes != null) {
            int i = 0;
            while (i < regexes.length()) {
                int next = flowSeed + 41;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    String found = findString(obj, regexes.optString(i));
                    if (found != null) {
                        flowSeed = (flowCounter + 89) % 128;
                        return found;
                    }
                    i++;
                    flowSeed = (flowCounter + 33) % 128;
                    continue;
                }
                findString(obj, regexes.optString(i));
                try {
                    throw new NullPointerException();
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return null;
    }

    /**
     * Returns the node the config's filter accepts, starting from obj. The cached path for this
     * config and obj's class is tried first and re-checked with the filter, since the graph may
     * have changed since it was stored. A miss removes the entry and runs a full walk, whose
     * winning path is cached; each outcome is logged with its elapsed time in milliseconds.
     */
    public final <T> SearchNode<T> search(Object obj, SearchConfig config) {
        int next = flowSeed + 81;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // The cache key binds the config to obj's runtime class, so two roots of different
            // classes never share a path; a null obj throws NullPointerException here.
            SearchConfig.Options cacheKey = config.withClass(obj.getClass());
            FieldStack cached = this.pathCache.get(cacheKey);
            if (cached != null) {
                int next1 = flowSeed + 83;
                flowCounter = next1 % 128;
                boolean odd = next1 % 2 != 0;
                SearchNode accessor = resolveCachedPath(obj, cached);
                boolean found;
                if (!odd) {
                    int notNull;
                    try {
                        int length = ((Object[]) null).length;
                        notNull = accessor != null ? 1 : 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                    found = notNull != 0;
                } else {
                    found = accessor != null;
                }
                // A replayed node is only returned if the filter still accepts its current value.
                if (found && safeAccept(config.getProvider(), accessor)) {
                    StringBuilder builder = new StringBuilder();
                    int indexOf = TextUtils.indexOf("", '0', 0);
                    logResult(accessor, obj, builder.append(decryptIntArray(new int[]{}, indexOf + 20).intern()).append(System.currentTimeMillis() - currentTimeMillis).append(decryptString(false, "", new int[]{}).intern()).toString());
                    return accessor;
                }
                String tag = decryptString(false, "", new int[]{}).intern();
                StringBuilder builder = new StringBuilder().append(obj);
                int threadPriority = android.os.Process.getThreadPriority(0);
                Logger.logMessage(tag, builder.append(decryptIntArray(new int[]{}, 11 - (threadPriority + 20 >> 6)).intern()).toString());
                // The stale path is dropped before the full walk, so a walk that also fails leaves
                // no entry behind.
                this.pathCache.remove(cacheKey);
            }
            SearchContext searchContext = new SearchContext<>(config);
            // A fresh context per call gives the walk an empty visited set and an empty
            // FieldStack.
            SearchNode accessor = visitObject(obj, searchContext, 0, null);
            if (accessor != null) {
                StringBuilder builder = new StringBuilder().append(decryptString(false, "", new int[]{}).intern()).append(System.currentTimeMillis() - currentTimeMillis).append(decryptString(false, "", new int[]{}).intern()).append(searchContext.getVisited().size());
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                logResult(accessor, obj, builder.append(decryptIntArray(new int[]{}, 14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern()).toString());
                // The context's FieldStack is cached as is, after the walk has left only the
                // winning path on it.
                this.pathCache.put(cacheKey, searchContext.getState());
                int next2 = flowCounter + 51;
                flowSeed = next2 % 128;
                if (next2 % 2 != 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return accessor;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return accessor;
            }
            StringBuilder builder = new StringBuilder().append(decryptString(true, "", new int[]{}).intern()).append(System.currentTimeMillis() - currentTimeMillis).append(decryptString(false, "", new int[]{}).intern()).append(searchContext.getVisited().size());
            int longPressTimeout = ViewConfiguration.getLongPressTimeout();
            logResult(null, obj, builder.append(decryptIntArray(new int[]{}, 15 - (longPressTimeout >> 16)).intern()).toString());
            return null;
        }
        System.currentTimeMillis();
        SearchConfig.Options cacheKey = config.withClass(obj.getClass());
        FieldStack cached = this.pathCache.get(cacheKey);
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Passes a null instance, so only static String fields of cls and its superclasses can match.
     */
    public final String findStaticString(Class cls, String regex) {
        flowSeed = (flowCounter + 81) % 128;
        String found = findMatchingString(null, cls, regex);
        int next = flowCounter + 49;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            return found;
        }
        try {
            int length = ((Object[]) null).length;
            return found;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Walks the whole graph from obj with the given config and returns a copy of every match the
     * context recorded, in the context's order.
     */
    public final List<SearchNode> searchAll(Object obj, SearchConfig config) {
        SearchContext searchContext = new SearchContext<>(config);
        searchContext.reset();
        visitObject(obj, searchContext, 0, null);
        ArrayList list = new ArrayList<>(searchContext.getMatches());
        int next = flowCounter + 33;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            return list;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Generic erasure lets any Throwable, checked or not, be thrown through this cast without a
     * throws clause; the declared RuntimeException return only lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
