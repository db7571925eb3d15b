/*
 * Moves one thumbnail of the current window from just above the screen down to the center as
 * progress goes from 0 to 1. It ignores swipes and hands off to the next state when the page
 * lands.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

/**
 * Single slide - simplest version where the current page drops in from above the screen.
 */
final class SingleSlideAnimation extends SwitchAnimation {

    PageSnapshot page;
    private WindowSwitcherView host;
    private float hiddenY;
    private float centerY;
    private float progress;

    public SingleSlideAnimation(WindowSwitcherView host) {
        this.host = host;
        page = new PageSnapshot(host.getContext());
        layout();
    }

    @Override
    public final void layout() {
        centerY = (host.screenSize.y - host.thumbnailSize.y) / 2;
        hiddenY = -host.thumbnailSize.y;
        // The negative span is made positive by setDistance. With a 1280 px screen and 400 px
        // thumbnails the span is 840 px, which gives 504 ms per unit.
        tween.setDistance((hiddenY - centerY) * 0.6f);
    }

    @Override
    public final void draw(Canvas canvas) {
        page.setBitmap(host.getCurrentBitmap());
        page.draw(canvas);
    }

    @Override
    public final void onSwipe(SwipeDetector swipe) {
    }

    @Override
    public final boolean step() {
        progress = tween.interpolate(progress);
        if (progress >= 1f) {
            progress = 1f;
            layoutPage();
            host.selfRef.operation = 4;
            host.switchTo(stateNext, true, 0);
            // The page is laid out at the center before progress returns to 0 for the next run.
            progress = 0f;
        } else {
            layoutPage();
        }
        return true;
    }

    @Override
    public final void start(boolean forward, int direction) {
        host.clearCurrentBitmap();
        progress = 0f;
        tween.started = true;
        tween.target = 1f;
        layoutPage();
    }

    private void layoutPage() {
        int thumbW = host.thumbnailSize.x;
        int thumbH = host.thumbnailSize.y;
        int cx = (host.screenSize.x - host.thumbnailSize.x) / 2;
        int cy = (int) (hiddenY + progress * (centerY - hiddenY));
        page.setSize(thumbW, thumbH);
        page.setPosition(cx, cy);
    }
}
