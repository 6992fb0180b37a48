/*
 * Runs a Feistel network over two 32-bit halves using caller-supplied subkeys and four S-boxes,
 * writing the two result words to `output[0]` and `output[1]`. When `isLeft` is false, `subKeys`
 * is reversed in place for the rounds and reversed back before returning. For example, with 18
 * keys and 16 rounds, forward mode uses keys 0 to 15 per round and 16 and 17 at the end, while
 * reverse mode uses 17 down to 2 and then 1 and 0.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class FeistelCipher {
    /**
     * Processes a block of data using the Feistel cipher algorithm.
     *
     * @param firstPart  The first part of the data block.
     * @param secondPart The second part of the data block.
     * @param isLeft     If false, the sub-keys are applied in reverse order.
     * @param rounds     The number of rounds to perform.
     * @param subKeys    The array of sub-keys used in each round.
     * @param sBoxes     The S-Boxes used in each round.
     * @param output     The array to store the output values.
     */
    public static void encryptBlock(
            int firstPart,
            int secondPart,
            boolean isLeft,
            int rounds,
            int[] subKeys,
            int[][] sBoxes,
            int[] output
    ) {
        if (!isLeft) {
            reverseArray(subKeys);
        }
        // Needs at least `rounds` subkeys, four S-box rows indexable from 0 to 255, and an output
        // array of length at least 2.
        for (int i = 0; i < rounds; i++) {
            // Calculate a temporary variable
            int temp = firstPart ^ subKeys[i];
            // Use the S-Boxes to transform the data
            int value1 = sBoxes[0][(temp >>> 24)];
            int value2 = sBoxes[1][(temp >>> 16) & 0xFF];
            int value3 = sBoxes[2][(temp >>> 8) & 0xFF];
            int value4 = sBoxes[3][(temp & 0xFF)];
            // Calculate the combined result
            int combined = (value1 + value2 ^ value3) + value4;
            // Switch the input values for the next round
            firstPart = secondPart ^ combined;
            secondPart = temp;
        }
        // Use the last two sub-keys for the output
        int lastSubKey1 = subKeys[subKeys.length - 2];
        int lastSubKey2 = subKeys[subKeys.length - 1];

        if (!isLeft) {
            reverseArray(subKeys);
        }
        // Switch the halves and apply the last two sub-keys
        output[0] = secondPart ^ lastSubKey2;
        output[1] = firstPart ^ lastSubKey1;
    }

    /**
     * Reverses in place: the middle element of an odd-length array stays put, and an empty array
     * is left unchanged.
     */
    private static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }
}
