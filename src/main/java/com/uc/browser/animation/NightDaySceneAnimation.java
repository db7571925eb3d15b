package com.uc.browser.animation;

import android.graphics.Canvas;

/**
 * A scene of the night to day chain: the town under a dark sky that starts to light (the first
 * scene) or that lights up fully (the last one).
 */
public final class NightDaySceneAnimation extends SceneAnimation {

    private final boolean first;

    /** first: the opening, dark scene; else the closing one, where day comes. */
    public NightDaySceneAnimation(AnimationSurfaceView surface, boolean first) {
        super(surface);
        this.first = first;
    }

    @Override
    protected void drawFrame(Canvas canvas, float progress) {
        float night = first ? 1f - progress * 0.5f : 0.5f - progress * 0.5f;
        drawFull(canvas, backgroundBitmap, 255);
        canvas.drawARGB((int) (night * 200), 10, 15, 40);
        drawBottom(canvas, buildingFillBitmap, (int) (night * 255));
        drawBottom(canvas, buildingBitmap, 255);
    }
}
