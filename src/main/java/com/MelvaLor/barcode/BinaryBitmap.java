package com.MelvaLor.barcode;

import com.google.zxing.Binarizer;

/** The black-and-white image that the readers decode. */
public final class BinaryBitmap {
    final com.google.zxing.BinaryBitmap bitmap;

    public BinaryBitmap(Binarizer binarizer) {
        this.bitmap = new com.google.zxing.BinaryBitmap(binarizer);
    }
}
