package com.MelvaLor.barcode.qrcode.decoder;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/** The QR error-correction levels by their two format bits, from the served reader's table. */
public final class EcLevelTable {
    private EcLevelTable() {
    }

    public static ErrorCorrectionLevel forBits(int bits) {
        return ErrorCorrectionLevel.forBits(bits);
    }
}
