package com.uc.browser.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The birds of the night to day chain: they fly across the lightening sky from left to right.
 */
public final class BirdsAnimation extends SceneAnimation {

    public Bitmap birdsBitmap;
    private final byte kind;

    public BirdsAnimation(AnimationSurfaceView surface, byte kind) {
        super(surface);
        this.kind = kind;
    }

    @Override
    protected void drawFrame(Canvas canvas, float progress) {
        drawFull(canvas, backgroundBitmap, 255);
        canvas.drawARGB(100, 10, 15, 40);
        drawBottom(canvas, buildingFillBitmap, 128);
        drawBottom(canvas, buildingBitmap, 255);
        if (birdsBitmap != null) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            float x = -birdsBitmap.getWidth() + (w + birdsBitmap.getWidth()) * progress;
            float y = h * 0.25f - (float) Math.sin(progress * Math.PI) * h * 0.05f;
            canvas.drawBitmap(birdsBitmap, x, y, paint);
        }
    }
}
