package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record that wraps an {@link EventMessage} and provides key-based access to its JSON data.
 */
public final class JsonRecord implements Comparable {

    private static int charOffset = 105;

    private EventMessage source;

    /**
     * Constructs a new JsonRecord from a given {@link EventMessage}.
     * @param source the underlying event payload
     */
    public JsonRecord(EventMessage source) {
        this.source = source;
    }

    private static List<String> asKeyList() {
        return Arrays.asList(EventKeys.SANITIZED_KEY);
    }

    private int compareRecords(JsonRecord other) {
        long tsA = readLongValue();
        long tsB = other.readLongValue();
        if (tsA < tsB) {
            return -1;
        } else if (tsA == tsB) {
            return compareIntValues(other);
        } else {
            return 1;
        }
    }

    private long readLongValue() {
        return getJsonData().optLong(decryptString("", 1, 2, true, 220).intern());
    }

    private long readIntValue() {
        return getJsonData().optInt(decryptString("", 2, 2, true, 210).intern());
    }

    private String getIdentifier() {
        return source.getUuid();
    }

    private int compareIntValues(JsonRecord other) {
        long priA = readIntValue();
        long priB = other.readIntValue();
        if (priA < priB) {
            return -1;
        }
        if (priA == priB) {
            return 0;
        }
        return 1;
    }

    /**
     * Decodes a key: shifts every char, rotates the result left by {@code rotation}
     * and optionally reverses it.
     */
    private static String decryptString(String encoded, int rotation, int length, boolean reverse, int shift) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (CipherState.lock) {
            char[] result = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                CipherState.current = source[CipherState.index];
                result[CipherState.index] = (char) (CipherState.current + shift);
                result[CipherState.index] -= charOffset;
                CipherState.index++;
            }
            if (rotation > 0) {
                CipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - CipherState.rotation, CipherState.rotation);
                System.arraycopy(copy, CipherState.rotation, result, 0, length - CipherState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = result[length - CipherState.index - 1];
                    CipherState.index++;
                }
                result = reversed;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Compares this record with another by ascending long value followed by ascending int value.
     * </p>
     * @param other the other record to compare
     * @return a negative integer, zero, or a positive integer as this object is less than,
     *         equal to, or greater than the specified object
     */
    @Override
    public final int compareTo(Object other) {
        return compareRecords((JsonRecord) other);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Two JsonRecords are considered equal if their payloads have the same identifier.
     * </p>
     * @param o the object to compare with
     * @return true if both payloads have the same identifier, false otherwise
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JsonRecord that = (JsonRecord) o;
        return getIdentifier().equals(that.getIdentifier());
    }

    /**
     * {@inheritDoc}
     * <p>
     * Returns the hash code of the payload's identifier, or 0 when there is none.
     * </p>
     * @return the hash code of the identifier
     */
    @Override
    public final int hashCode() {
        int result = 0;
        if (getIdentifier() != null) {
            result = getIdentifier().hashCode();
        }
        return result;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Returns the string representation of the JSON data.
     * </p>
     * @return the JSON data as a String
     */
    @Override
    public final String toString() {
        return getJsonData().toString();
    }

    /**
     * Gets the label from the JSON data.
     * @return the label string, or null if not present
     */
    public final String getLabel() {
        return getJsonData().optString(decryptString("", 3, 3, true, 212).intern(), null);
    }

    /**
     * Runs {@link JsonUtils#sanitizeAll} on the JSON data with the given value, if the data is present.
     * @param code the value to pass on
     */
    public final void setCode(int code) {
        synchronized (this) {
            if (source.getJson() != null) {
                JsonUtils.sanitizeAll(source.getJson(), code, asKeyList());
            }
        }
    }

    /**
     * Sets the label in the JSON data.
     * @param label the new label value to set
     */
    public final void setLabel(String label) {
        try {
            getJsonData().put(decryptString("", 3, 3, true, 212).intern(), label);
        } catch (JSONException ignored) { }
    }

    /**
     * Gets the name from the JSON data.
     * @return the name string, or an empty string if not present
     */
    public final String getName() {
        return getJsonData().optString(decryptString("", 3, 4, false, 213).intern());
    }

    /**
     * Returns the JSON data from the wrapped {@link EventMessage}.
     * @return the underlying JSON object
     */
    public final JSONObject getJsonData() {
        synchronized (this) {
            return source.getJson();
        }
    }

    /**
     * Returns the wrapped {@link EventMessage}.
     * @return the underlying payload
     */
    public final EventMessage getSource() {
        return source;
    }

}
