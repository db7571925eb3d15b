package com.MelvaLor.barcode.client.android.jnibridge;

/** A greyscale image handed to the native scanner. */
public final class Image {
    public final int width;
    public final int height;
    byte[] data;

    public Image(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
