package com.MelvaLor.barcode.client.android.jnibridge;

/**
 * The bridge to the native scanner library (BrowserShell.ZXINGJNI). Only made once that library is
 * loaded; the scanning itself is native.
 */
public final class ImageScanner {
    private Symbol[] results = new Symbol[0];

    /** Scans the image and returns how many symbols were found; getResults then holds them. */
    public int scanImage(Image image) {
        results = nativeScan(image.data, image.width, image.height);
        return results == null ? 0 : results.length;
    }

    public Symbol[] getResults() {
        return results == null ? new Symbol[0] : results;
    }

    private static native Symbol[] nativeScan(byte[] data, int width, int height);
}
