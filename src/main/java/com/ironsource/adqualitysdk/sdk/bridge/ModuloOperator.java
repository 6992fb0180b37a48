package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.charset.StandardCharsets;

public final class ModuloOperator extends ArithmeticExpression  {

    private static int stateSlot = 1;
    private static int stateCounter;
    private static char[] alphabet = {'\u0012'};

    public ModuloOperator(Node left, Node right, Tag token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string from a slice of alphabet with delta, rotation, mirror and shift steps
    private static String decodeSource(boolean mirror, String altDataSource, int[] indexMap) {
        byte[] byteDataIn = (altDataSource != null) ? altDataSource.getBytes(StandardCharsets.ISO_8859_1) : null;
        String decodedValue;
        synchronized (DecodeState2.lock) {
            int start;
            int count;
            int subtract;
            int rotation;
            try {
                start = indexMap[0];
                count = indexMap[1];
                subtract = indexMap[2];
                rotation = indexMap[3];
            } catch (Throwable ex) {
                throw new IllegalMonitorStateException();
            }
            char[] baseTemplate = alphabet;
            char[] remDict = new char[count];
            System.arraycopy(baseTemplate, start, remDict, 0, count);
            if (byteDataIn != null) {
                char[] transformedDict = new char[count];
                DecodeState2.index = 0;
                char offset = '\0';
                while (DecodeState2.index < count) {
                    if (byteDataIn[DecodeState2.index] == 1) {
                        transformedDict[DecodeState2.index] = (char) ((remDict[DecodeState2.index] << 1) + 1 - offset);
                    } else {
                        transformedDict[DecodeState2.index] = (char) ((remDict[DecodeState2.index] << 1) - offset);
                    }
                    offset = transformedDict[DecodeState2.index];
                    DecodeState2.index++;
                }
                remDict = transformedDict;
            }
            if (rotation > 0) {
                char[] tempRem = new char[count];
                System.arraycopy(remDict, 0, tempRem, 0, count);
                int shiftIdx = count - rotation;
                System.arraycopy(tempRem, 0, remDict, shiftIdx, rotation);
                System.arraycopy(tempRem, rotation, remDict, 0, shiftIdx);
            }
            if (mirror) {
                char[] mirroredRem = new char[count];
                DecodeState2.index = 0;
                while (DecodeState2.index < count) {
                    mirroredRem[DecodeState2.index] = remDict[count - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                remDict = mirroredRem;
            }
            if (subtract > 0) {
                DecodeState2.index = 0;
                while (DecodeState2.index < count) {
                    remDict[DecodeState2.index] = (char) (remDict[DecodeState2.index] - indexMap[2]);
                    DecodeState2.index++;
                }
            }
            decodedValue = new String(remDict);
        }
        return decodedValue;
    }

    @Override
    public final String getSymbol() {
        int next = stateSlot + 63;
        stateCounter = next % 128;
        String result;
        if (next % 2 != 0) {
            result = decodeSource(true, "\u0001", new int[]{0, 1, 0, 0});
        } else {
            result = decodeSource(true, "\u0001", new int[]{0, 1, 0, 0});
        }
        return result.intern();
    }

    @Override
    public final Number calculate(Number num1, Number num2) {
        if (!(num1 instanceof Double)) {
            int index = stateSlot;
            stateCounter = (index + 125) % 128;
            if (!(num2 instanceof Double)) {
                if (!(num1 instanceof Long)) {
                    index += 65;
                    stateCounter = index % 128;
                    // Control-flow counter: an odd value throws
                    if (index % 2 != 0) {
                        throw new NullPointerException();
                    }
                    if (!(num2 instanceof Long)) {
                        return num1.intValue() % num2.intValue();
                    }
                }
                return num1.longValue() % num2.longValue();
            }
        }
        double left = num1.doubleValue();
        double right = num2.doubleValue();
        int next = stateCounter + 65;
        stateSlot = next % 128;
        if (next % 2 != 0) {
            return left % right;
        }
        throw new NullPointerException();
    }
}
