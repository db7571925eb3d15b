package com.MelvaLor.Public.Util;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.MelvaLor.Public.Annotation.Jni;

/** Video thumbnails, drawn by the native core's video decoder. */
public final class VideoThumbnail {
    private VideoThumbnail() {
    }

    /** Draws the current video frame into the rect of the bitmap; false if none was drawn. */
    @Jni
    public static native boolean draw(Rect rect, Bitmap bitmap);
}
