/*
 * Common part of the script-built reflection filters (FieldSpec for fields, ScanConfig for
 * methods): modifier masks and how far up the class hierarchy to look.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class ConfigBase {
    // members whose modifiers intersect this mask are skipped
    int flagMask;
    // members must carry all of these modifiers
    int modifierMask;
    // also look at the superclasses
    boolean strict;
    // how many superclasses to look at when strict; -1 = all
    int options;

    protected void reset() {
        flagMask = 0;
        modifierMask = 0;
        strict = false;
        options = -1;
    }

    public final boolean isRecursive() {
        return strict;
    }

    public final int getLimit() {
        return options;
    }

    public final int getRequiredModifiers() {
        return modifierMask;
    }

    public final int getExcludedModifiers() {
        return flagMask;
    }

    // Builders read their script arguments with ArgumentReader.getArg.
    static class BaseBuilder extends ArgumentReader {
    }
}
