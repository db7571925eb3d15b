/*
 * Holds a FloatDownloadAnimView's frame data: a bitmap, source and destination rects, frame counts
 * and width, and timing.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

final class FrameState {
    Bitmap frameBitmap;
    Rect dstRect;
    int frameCount;
    int frameIndex;
    int frameWidth;
    long frameDelay;
    long startTime;
    long endTime;
    Rect srcRect;
    boolean recycled;
    final FloatDownloadAnimView owner;

    public FrameState(FloatDownloadAnimView owner) {
        this.owner = owner;
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        // Construction also replaces the owner's paint with a new anti-aliased, bitmap-filtering
        // one.
        owner.paint = new Paint();
        owner.paint.setAntiAlias(true);
        owner.paint.setFilterBitmap(true);
    }
}
