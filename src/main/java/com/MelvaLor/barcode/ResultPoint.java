package com.MelvaLor.barcode;

/** A point of interest in the decoded image, such as a finder pattern's centre. */
public class ResultPoint {
    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
