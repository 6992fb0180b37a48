package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.ads.ofw.OfferWallActivity;

public final class FyberOfferWallProbe implements AdCallback {
    private static int stateIndex = 1;
    private static int lastState;
    private static char[] encodedChars = {};

    @Override
    public final String getKey() {
        int i = stateIndex;
        int i2 = i + 13;
        lastState = i2 % 128;
        String obj = (i2 % 2 != 0 ? decodeString(true, "", new int[]{}) : decodeString(false, "", new int[]{})).intern();
        int i3 = stateIndex + 7;
        lastState = i3 % 128;
        if (i3 % 2 == 0) {
            return obj;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair stringPair = new ProbeStrings.StringPair(decodeString(true, "", new int[]{}).intern(), decodeString(false, "", new int[]{}).intern());
        lastState = (stateIndex + 101) % 128;
        return stringPair;
    }

    @Override
    public final String getValue() {
        int i = stateIndex;
        int i2 = i + 75;
        lastState = i2 % 128;
        String obj = (i2 % 2 != 0 ? decodeString(true, "", new int[]{}) : decodeString(true, "", new int[]{})).intern();
        return obj;
    }

    @Override
    public final BridgeBase getResult() {
        FyberBridge fyberBridge = new FyberBridge(decodeString(true, "", new int[]{}).intern());
        stateIndex = (lastState + 19) % 128;
        return fyberBridge;
    }

    @Override
    public final Class getSdkClass() {
        int i = lastState + 99;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            return OfferWallActivity.class;
        }
        throw new ArithmeticException("");
    }

    // Rebuilds a string from a slice of the encoded char table: offset, length, shift and rotation come from iArr.
    private static String decodeString(boolean z, String str, int[] iArr) {
        try {
            byte[] bArr = str != null ? str.getBytes("") : null;
            String str2;
            synchronized (SharedState.lock) {
                int i3;
                int i4;
                int i5;
                int i6;
                try {
                    i3 = iArr[0];
                    i4 = iArr[1];
                    i5 = iArr[2];
                    i6 = iArr[3];
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                char[] cArr = encodedChars;
                char[] cArr2 = new char[i4];
                System.arraycopy(cArr, i3, cArr2, 0, i4);
                if (bArr != null) {
                    char[] cArr3 = new char[i4];
                    SharedState.index = 0;
                    char c = 0;
                    while (SharedState.index < i4) {
                        if (bArr[SharedState.index] == 1) {
                            cArr3[SharedState.index] = (char) ((cArr2[SharedState.index] * 2) + 1 - c);
                        } else {
                            cArr3[SharedState.index] = (char) ((cArr2[SharedState.index] * 2) - c);
                        }
                        c = cArr3[SharedState.index];
                        SharedState.index += 2 - 1;
                    }
                    cArr2 = cArr3;
                }
                if (i6 > 0) {
                    char[] cArr4 = new char[i4];
                    System.arraycopy(cArr2, 0, cArr4, 0, i4);
                    System.arraycopy(cArr4, 0, cArr2, i4 - i6, i6);
                    System.arraycopy(cArr4, i6, cArr2, 0, i4 - i6);
                }
                if (z) {
                    char[] cArr5 = new char[i4];
                    SharedState.index = 0;
                    while (SharedState.index < i4) {
                        cArr5[SharedState.index] = cArr2[(i4 - SharedState.index) - (2 - 1)];
                        SharedState.index++;
                    }
                    cArr2 = cArr5;
                }
                if (i5 > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < i4) {
                        cArr2[SharedState.index] = (char) (cArr2[SharedState.index] - iArr[2]);
                        SharedState.index++;
                    }
                }
                str2 = new String(cArr2);
            }
            return str2;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
