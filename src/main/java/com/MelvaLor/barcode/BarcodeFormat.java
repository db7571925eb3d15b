package com.MelvaLor.barcode;

/**
 * The symbologies the scanner knows, under the same names as the served reader's, so that each maps
 * to it by name.
 */
public enum BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417,
    QR_CODE, RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION;

    com.google.zxing.BarcodeFormat toZxing() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }

    static BarcodeFormat fromZxing(com.google.zxing.BarcodeFormat format) {
        return valueOf(format.name());
    }
}
