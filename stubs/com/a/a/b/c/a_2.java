/*
 * Stand-in for the bitmap displayer of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.c.a_2 = BitmapDisplayer).
 */
package com.a.a.b.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface a_2 {
    Bitmap a(Bitmap bitmap, ImageView view);
}
