package com.MelvaLor.webkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

/**
 * One screen-sized bitmap shared by the web views: the view last refreshed into it is drawn
 * there, at the buffer's offset into its content, so it can be shown at once when it comes back.
 */
public final class WebViewBuffer {
    private final Display display;
    private Bitmap bitmap;
    private Canvas canvas;
    private WebView attachedView;

    public boolean hasBuffer;
    public int bufferWidth;
    public int bufferHeight;
    public int offsetX;
    public int offsetY;
    public boolean drawn;
    /** Set when the display turned; the next update sizes the buffer again. */
    public boolean orientationChanged;

    WebViewBuffer(Display display) {
        this.display = display;
    }

    /** Sizes the buffer to the display, new after a rotation; the content is redrawn later. */
    public synchronized void update() {
        Point size = new Point();
        display.getSize(size);
        if (orientationChanged || size.x != bufferWidth || size.y != bufferHeight) {
            orientationChanged = false;
            freeBitmap();
            freeCache();
            bufferWidth = size.x;
            bufferHeight = size.y;
            drawn = false;
        }
    }

    /** Draws the view's content, as far as it is scrolled, into the buffer. */
    public synchronized void refresh(WebViewEx view) {
        if (bufferWidth <= 0 || bufferHeight <= 0) {
            update();
        }
        if (bufferWidth <= 0 || bufferHeight <= 0) {
            return;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            hasBuffer = true;
        }
        attachedView = view;
        offsetX = view.getScrollX();
        offsetY = view.getScrollY();
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        view.drawContent(canvas);
        canvas.restore();
        drawn = true;
    }

    public synchronized boolean isAttachedTo(WebView view) {
        return drawn && attachedView == view;
    }

    /** The part of the content the buffer holds. */
    public synchronized Rect getBufferBounds() {
        return new Rect(offsetX, offsetY, offsetX + bufferWidth, offsetY + bufferHeight);
    }

    public synchronized void freeBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        canvas = null;
        hasBuffer = false;
    }

    /** Forgets the view drawn into the buffer. */
    public synchronized void freeCache() {
        attachedView = null;
        drawn = false;
    }
}
