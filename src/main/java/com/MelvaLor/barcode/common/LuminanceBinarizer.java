package com.MelvaLor.barcode.common;

import com.MelvaLor.barcode.LuminanceSource;
import com.google.zxing.Binarizer;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/** Turns luminance into black and white with local thresholds; the served binarizer does the work. */
public final class LuminanceBinarizer extends Binarizer {
    private final HybridBinarizer delegate;

    public LuminanceBinarizer(LuminanceSource source) {
        this((com.google.zxing.LuminanceSource) source);
    }

    private LuminanceBinarizer(com.google.zxing.LuminanceSource source) {
        super(source);
        delegate = new HybridBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return delegate.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return delegate.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(com.google.zxing.LuminanceSource source) {
        return new LuminanceBinarizer(source);
    }
}
