/*
 * Bitmap result for a key and a weakly held view, handled by ThumbnailHandler as message 0.
 */
package com.uc.browser.myvideo.thumbnail;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public final class LoadResult {
    public String key;
    public Bitmap bitmap;
    public WeakReference viewRef;
}
