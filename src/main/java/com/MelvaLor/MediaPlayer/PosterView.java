package com.MelvaLor.MediaPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows a video element's poster until the video plays. A poster of several frames is animated
 * by a PosterAnimator thread, each frame for its own delay.
 */
public class PosterView extends ImageView {
    /** One frame of a poster, shown at width x height for delayTime ms. */
    public static class ImageFrame {
        public Bitmap mBitmap;
        public int width;
        public int height;
        public int delayTime;

        public ImageFrame(Bitmap bitmap, int width, int height, int delayTime) {
            this.mBitmap = bitmap;
            this.width = width;
            this.height = height;
            this.delayTime = delayTime;
        }
    }

    List mImageFrameList;
    Bitmap mCurrentImage;
    Handler redrawHandler;
    private int showWidth;
    private int showHeight;
    private PosterAnimator animator;

    public PosterView(Context context) {
        super(context);
    }

    final void setShowDimension(int width, int height) {
        showWidth = width;
        showHeight = height;
    }

    /** Shows the first frame; more than one frame starts the animation. */
    public final void setFrameData(List frames) {
        mImageFrameList = frames;
        if (frames == null || frames.isEmpty()) {
            mCurrentImage = null;
            invalidate();
            return;
        }
        ImageFrame first = (ImageFrame) frames.get(0);
        setShowDimension(first.width, first.height);
        mCurrentImage = first.mBitmap;
        invalidate();
        if (frames.size() > 1 && animator == null) {
            redrawHandler = new RedrawHandler(this);
            animator = new PosterAnimator(this, (byte) 0);
            animator.setDaemon(true);
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null handler ends the animator's loop.
        redrawHandler = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap image = mCurrentImage;
        if (image == null || image.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        int w = showWidth > 0 ? showWidth : image.getWidth();
        int h = showHeight > 0 ? showHeight : image.getHeight();
        // Fitted into the view, centred, keeping the frame's shape.
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        int dw = (int) (w * scale);
        int dh = (int) (h * scale);
        int left = (getWidth() - dw) / 2;
        int top = (getHeight() - dh) / 2;
        canvas.drawBitmap(image, null, new Rect(left, top, left + dw, top + dh), null);
    }
}
