package com.uc.browser.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One scene of the day and night animation: it draws its frames on an {@link AnimationSurfaceView}
 * for duration ms and then hands over to the next scene of the chain. A scene that doesn't
 * finish by itself (autoFinish false) keeps playing, in a loop when continuous, until it is let
 * go.
 */
public abstract class SceneAnimation {

    protected final AnimationSurfaceView surface;
    protected final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public int duration;
    public boolean autoFinish = true;
    public boolean continuous;
    public SceneAnimation nextAnimation;
    public SceneAnimation previousAnimation;
    public Bitmap backgroundBitmap;
    public Bitmap buildingBitmap;
    public Bitmap buildingFillBitmap;
    public StarField starField;
    long startTime = -1;

    protected SceneAnimation(AnimationSurfaceView surface) {
        this.surface = surface;
    }

    /** Draws the frame at progress 0..1 of the scene. */
    protected abstract void drawFrame(Canvas canvas, float progress);

    /** Draws the frame for now; false once the scene is over. */
    final boolean draw(Canvas canvas, long now) {
        if (startTime < 0) {
            startTime = now;
        }
        long elapsed = now - startTime;
        boolean over = duration <= 0 || elapsed >= duration;
        float progress;
        if (!over) {
            progress = elapsed / (float) duration;
        } else if (continuous && !autoFinish) {
            startTime = now;
            progress = 0f;
            over = false;
        } else {
            progress = 1f;
        }
        drawFrame(canvas, progress);
        return !over || !autoFinish;
    }

    /** Draws a bitmap over the whole surface. */
    protected final void drawFull(Canvas canvas, Bitmap bitmap, int alpha) {
        if (bitmap != null) {
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()),
                    paint);
            paint.setAlpha(255);
        }
    }

    /** Draws a bitmap along the bottom of the surface, as wide as the surface. */
    protected final void drawBottom(Canvas canvas, Bitmap bitmap, int alpha) {
        if (bitmap != null && bitmap.getWidth() > 0) {
            int w = canvas.getWidth();
            int h = bitmap.getHeight() * w / bitmap.getWidth();
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, null, new Rect(0, canvas.getHeight() - h, w,
                    canvas.getHeight()), paint);
            paint.setAlpha(255);
        }
    }
}
