/*
 * Exposes a cropped window of a luminance plane, dataWidth bytes per row, to the barcode reader.
 * left and top place the window, and the width and height given to the superclass set its size.
 */
package com.MelvaLor.barcode.client.android;

import com.MelvaLor.barcode.LuminanceSource;

public final class PlanarYUVLuminanceSource extends LuminanceSource {
    private final byte[] yuvData;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;
	
    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public final byte[] getRow(int row, byte[] out) {
        if (row < 0 || row >= this.height) {
            throw new IllegalArgumentException("Requested row is outside the image: " + row);
        }

        int width = this.width;
        // out is reused when it is large enough and replaced otherwise, so callers must use the
        // returned array.
        if (out == null || out.length < width) {
            out = new byte[width];
        }

        // Example: with dataWidth 640, top 10 and left 20, row 5 starts at (10 + 5) * 640 + 20 =
        // 9620.
        int offset = (this.top + row) * this.dataWidth + this.left;
        System.arraycopy(this.yuvData, offset, out, 0, width);
        return out;
    }

    @Override
    public final byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        byte[] matrix;

        if (width == this.dataWidth && height == this.dataHeight) {
            // An uncropped window returns the source array itself rather than a copy, so writes to
            // it change the source.
            matrix = this.yuvData;
        } else {
            int requiredSize = width * height;
            matrix = new byte[requiredSize];
            int sourceOffset = this.top * this.dataWidth + this.left;

            if (width == this.dataWidth) {
                // Full-width rows are contiguous, so the window is a single block copy starting at
                // row top.
                System.arraycopy(this.yuvData, sourceOffset, matrix, 0, requiredSize);
            } else {
                byte[] source = this.yuvData;
                int destIndex = 0;

                for (int row = 0; row < height; row++) {
                    System.arraycopy(source, sourceOffset, matrix, destIndex, width);
                    sourceOffset += this.dataWidth;
                    destIndex += width;
                }
            }
        }

        return matrix;
    }
}
