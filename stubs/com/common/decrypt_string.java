/*
 * Stand-in for the app's native string decoder, which the project does not hold. It decodes
 * nothing: it returns the array's encoded elements after the first, each as a char, unchanged,
 * so every hidden string stays hidden.
 */
package com.common;

public class decrypt_string {

    public static String decrypt(int[] encoded) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < encoded.length; i++) {
            text.append((char) encoded[i]);
        }
        return text.toString();
    }
}
