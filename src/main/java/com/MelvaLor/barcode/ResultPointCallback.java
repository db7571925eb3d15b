package com.MelvaLor.barcode;

/** Told of each candidate point the decoder finds while it searches an image. */
public interface ResultPointCallback {
    void foundPossibleResultPoint(ResultPoint point);
}
