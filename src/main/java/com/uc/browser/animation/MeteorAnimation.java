package com.uc.browser.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The meteor of the day to night chain: after meteorDelay ms it crosses the half-dark sky from the
 * top right towards the bottom left.
 */
public final class MeteorAnimation extends SceneAnimation {

    public int meteorDelay;
    public Bitmap meteorBitmap;
    private final byte kind;

    public MeteorAnimation(AnimationSurfaceView surface, byte kind) {
        super(surface);
        this.kind = kind;
    }

    @Override
    protected void drawFrame(Canvas canvas, float progress) {
        drawFull(canvas, backgroundBitmap, 255);
        canvas.drawARGB(100, 10, 15, 40);
        if (starField != null) {
            starField.draw(canvas, 128, System.currentTimeMillis());
        }
        drawBottom(canvas, buildingFillBitmap, 128);
        drawBottom(canvas, buildingBitmap, 255);
        float total = duration + meteorDelay;
        float t = total > 0 ? (progress * duration - meteorDelay) / duration : progress;
        if (meteorBitmap != null && t >= 0 && t <= 1) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            float x = w * (0.9f - 0.7f * t) - meteorBitmap.getWidth() / 2f;
            float y = h * (0.05f + 0.35f * t) - meteorBitmap.getHeight() / 2f;
            paint.setAlpha((int) (255 * (1f - t * t)));
            canvas.drawBitmap(meteorBitmap, x, y, paint);
            paint.setAlpha(255);
        }
    }
}
