package com.uc.browser.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The stars of the night sky: the star picture drawn at the points of a config, each twinkling
 * at its own pace.
 */
public final class StarField {

    /** x, y (fractions of the surface) and phase of each star. */
    private final float[][] stars;
    private final Bitmap star;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect rect = new Rect();

    public StarField(float[][] config, Bitmap star) {
        this.stars = config;
        this.star = star;
    }

    /** Draws the stars at alpha (0..255) at time now. */
    public void draw(Canvas canvas, int alpha, long now) {
        if (star == null || alpha <= 0) {
            return;
        }
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        for (float[] s : stars) {
            double twinkle = 0.6 + 0.4 * Math.sin(now / 300.0 + s[2]);
            paint.setAlpha((int) (alpha * twinkle));
            int x = (int) (s[0] * w);
            int y = (int) (s[1] * h);
            rect.set(x - star.getWidth() / 2, y - star.getHeight() / 2, x + star.getWidth() / 2,
                    y + star.getHeight() / 2);
            canvas.drawBitmap(star, null, rect, paint);
        }
    }
}
