package com.MelvaLor.barcode;

/**
 * Greyscale pixels of an image, row by row. It is the served reader's own source type, so the
 * served binarizers read it directly; width and height are also open to the scanner.
 */
public abstract class LuminanceSource extends com.google.zxing.LuminanceSource {
    public final int width;
    public final int height;

    protected LuminanceSource(int width, int height) {
        super(width, height);
        this.width = width;
        this.height = height;
    }
}
