/*
 * Single-method contract that turns a path string into a Bitmap; FileCache calls it when a cached
 * thumbnail is missing.
 */
package com.uc.browser.myvideo.thumbnail;

import android.graphics.Bitmap;

public interface BitmapDecoder {
    Bitmap decode(String str);
}
