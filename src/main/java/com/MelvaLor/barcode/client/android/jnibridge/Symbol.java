package com.MelvaLor.barcode.client.android.jnibridge;

/**
 * A symbol the native scanner found: its codewords, and the QR version and error-correction bits
 * it read.
 */
public final class Symbol {
    private final byte[] dataBytes;
    private final int userData1;
    private final int userData2;

    Symbol(byte[] dataBytes, int userData1, int userData2) {
        this.dataBytes = dataBytes;
        this.userData1 = userData1;
        this.userData2 = userData2;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public int getUserData1() {
        return userData1;
    }

    public int getUserData2() {
        return userData2;
    }
}
