package com.uc.browser.animation;

import android.graphics.Canvas;

/**
 * A scene of the day to night chain: the town under a sky that darkens (the first scene) or
 * that stays dark with its stars out (the last one).
 */
public final class DayNightSceneAnimation extends SceneAnimation {

    /** Where the stars of the night sky are: x, y and twinkle phase. */
    public final float[][] starConfig = {
            {0.12f, 0.08f, 0f}, {0.3f, 0.15f, 1.3f}, {0.52f, 0.06f, 2.1f}, {0.7f, 0.2f, 0.7f},
            {0.86f, 0.1f, 2.8f}, {0.2f, 0.28f, 1.9f}, {0.62f, 0.3f, 0.4f}, {0.92f, 0.33f, 1.1f}};
    private final boolean first;

    /** first: the opening scene, whose sky darkens; else the closing, dark one. */
    public DayNightSceneAnimation(AnimationSurfaceView surface, boolean first) {
        super(surface);
        this.first = first;
    }

    @Override
    protected void drawFrame(Canvas canvas, float progress) {
        float night = first ? progress * 0.5f : 0.5f + progress * 0.5f;
        drawFull(canvas, backgroundBitmap, 255);
        canvas.drawARGB((int) (night * 200), 10, 15, 40);
        if (starField != null) {
            starField.draw(canvas, (int) (night * 255), System.currentTimeMillis());
        }
        drawBottom(canvas, buildingFillBitmap, (int) (night * 255));
        drawBottom(canvas, buildingBitmap, 255);
    }
}
