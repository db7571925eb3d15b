/*
 * Keeps the neighbors fixed in the thumbnail row and moves only the center thumbnail, from the row
 * at progress 0 to just above the screen at 1. Unlike the cover slide, a drag sets progress from
 * the total displacement since the anchor. When the tween finishes, step chooses between going
 * back, returning or switching windows.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

/**
 * Peek slide - using left/right neighbors + center page that slides out upward.
 */
final class PeekSlideAnimation extends SwitchAnimation {

    PageSnapshot[] pages;
    private WindowSwitcherView host;
    private float leftX;
    private float rightX;
    private float centerY;
    private float hiddenY;
    private boolean needsInit;
    private boolean forward;
    private boolean reversed;
    private float progress;
    private float lastTouchY;
    private float distance;

    public PeekSlideAnimation(WindowSwitcherView host) {
        needsInit = true;
        forward = false;
        reversed = false;
        distance = 380f;
        pages = new PageSnapshot[3];
        this.host = host;
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new PageSnapshot(host.getContext());
        }
        layout();
    }

    @Override
    public final void layout() {
        leftX = ((host.screenSize.x - (host.thumbnailSize.x * 3)) / 2) - host.itemGap;
        rightX = ((host.screenSize.x + host.thumbnailSize.x) / 2) + host.itemGap;
        centerY = (host.screenSize.y - host.thumbnailSize.y) / 2;
        hiddenY = -host.thumbnailSize.y;
        // Half of the travel counts as full progress. For example, a 1280 px screen with 400 px
        // thumbnails gives centerY 440, hiddenY -400, distance 420 and a tween rate of 336 ms per
        // unit.
        distance = Math.abs(hiddenY - centerY) * 0.5f;
        tween.setDistance(distance * 0.8f);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (host.targetWindow > 0) {
            pages[0].setBitmap(host.getWindowBitmap(host.targetWindow - 1));
            pages[0].draw(canvas);
        }
        pages[1].setBitmap(host.getWindowBitmap(host.targetWindow));
        pages[1].draw(canvas);
        if (host.targetWindow < host.bitmapCache.count - 1) {
            pages[2].setBitmap(host.getWindowBitmap(host.targetWindow + 1));
            pages[2].draw(canvas);
        }
    }

    @Override
    public final void onSwipe(SwipeDetector swipe) {
        pushHistory(swipe);
        reversed = (yHistory[2] - yHistory[0]) < -12f;
        if (needsInit) {
            needsInit = false;
            lastTouchY = swipe.currentY;
        }
        // Progress is the upward distance from the anchor divided by distance, so 210 px up gives
        // 0.5. Dragging below the anchor switches to the back state.
        progress = (lastTouchY - swipe.currentY) / distance;
        if (progress > 1f) {
            progress = 1f;
        } else if (progress < 0f) {
            progress = 0f;
            host.switchTo(stateBack, true, 0);
        }
        layoutPages();
    }

    @Override
    public final boolean step() {
        if (tween.target == 0f) {
            progress = tween.interpolate(progress);
            if (progress <= 0f) {
                progress = 0f;
                host.switchTo(stateBack, true, 0);
            }
        } else {
            progress = tween.interpolate(progress);
            if (progress >= 1f) {
                progress = 1f;
                if (host.bitmapCache.count <= 1) {
                    host.switchTo(stateReturn, true, 0);
                } else {
                    // With at most one cached window there is nothing to switch to, so the return
                    // state is used; otherwise reversed picks the switch direction.
                    host.switchTo(stateSwitch, false, reversed ? 1 : 0);
                }
            }
        }
        layoutPages();
        return true;
    }

    @Override
    public final void reset() {
        // Only a non-forward start can complete. It does so on an upward flick or once progress
        // reaches 0.3, so a release at 0.25 slides back and a release at 0.35 slides off.
        if (!forward && (reversed || !(progress < 0.3))) {
            tween.target = 1f;
        } else {
            tween.target = 0f;
        }
    }

    @Override
    public final void start(boolean forward, int direction) {
        this.forward = forward;
        progress = forward ? 1f : 0f;
        reversed = (direction != 0);
        needsInit = true;
        tween.started = true;
        // The tween keeps the rate set in layout; only its target and start flag change here.
        if (forward) {
            tween.target = 0f;
        } else {
            tween.target = 1f;
        }
        layoutPages();
    }

    private void layoutPages() {
        int thumbW = host.thumbnailSize.x;
        int thumbH = host.thumbnailSize.y;
        int ly = (host.screenSize.y - host.thumbnailSize.y) / 2;

        int lx = (int) leftX;
        pages[0].setSize(thumbW, thumbH);
        pages[0].setPosition(lx, ly);

        int rx = (int) rightX;
        pages[2].setSize(thumbW, thumbH);
        pages[2].setPosition(rx, ly);

        int cx = (host.screenSize.x - host.thumbnailSize.x) / 2;
        int cy = (int) (centerY + progress * (hiddenY - centerY));
        pages[1].setSize(thumbW, thumbH);
        pages[1].setPosition(cx, cy);
    }
}
