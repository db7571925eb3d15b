/*
 * Carries one load from ImageLoader.load to ThumbnailHandler: the key, the file filled in by
 * LoadCallback, and the caller's listener. It also holds the target view weakly, so a queued
 * request does not keep a discarded view alive.
 */
package com.uc.browser.myvideo.thumbnail;

import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

public final class LoadRequest {
    public String key = null;
    public File file = null;
    public WeakReference viewRef = null;
    public FileListener callback = null;

    public LoadRequest(String str, ImageView imageView, FileListener fileListener) {
        this.key = str;
        this.file = null;
        this.viewRef = new WeakReference(imageView);
        this.callback = fileListener;
    }
}
