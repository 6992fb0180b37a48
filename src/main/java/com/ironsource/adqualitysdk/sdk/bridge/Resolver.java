/*
 * Compares dotted version strings part by part as numbers ("1.10" > "1.9"); a missing part counts
 * as 0 and a part that is not a number as 0.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Resolver {
    private Resolver() {
    }

    // Negative, zero or positive as first is lower than, equal to or higher than second.
    static int version(String first, String second) {
        String[] a = first != null ? first.split("\\.") : new String[0];
        String[] b = second != null ? second.split("\\.") : new String[0];
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Integer.compare(part(a, i), part(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
