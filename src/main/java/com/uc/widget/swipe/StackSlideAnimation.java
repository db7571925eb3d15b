/*
 * Closes the gap left by the target window in the thumbnail row. When a later window exists, the
 * left neighbor stays and the next two windows slide left one slot each. When the target is last,
 * the two windows before it slide right one slot. draw and step branch on the same test, and start
 * only arms the tween, leaving placement to the first step.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

/**
 * Stack slide - the following pages slide left to close the gap.
 */
final class StackSlideAnimation extends SwitchAnimation {

    PageSnapshot[] pages;
    private WindowSwitcherView host;
    private float leftX;
    private float centerX;
    private float leftPageX;
    private float farLeftX;
    private float farRightX;
    private float showX;
    private float hideX;
    private float progress;

    public StackSlideAnimation(WindowSwitcherView host) {
        pages = new PageSnapshot[3];
        this.host = host;
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new PageSnapshot(host.getContext());
        }
        layout();
    }

    @Override
    public final void layout() {
        // With a 720 px screen, 200 px thumbnails and a 20 px gap, slots are 220 px apart: leftX
        // 40, leftPageX 260, centerX 480 and farRightX 700, while hideX is -180 and showX is 40.
        leftX = ((host.screenSize.x - (host.thumbnailSize.x * 3)) / 2) - host.itemGap;
        centerX = ((host.screenSize.x + host.thumbnailSize.x) / 2) + host.itemGap;
        leftPageX = (host.screenSize.x - host.thumbnailSize.x) / 2;
        farRightX = centerX + host.thumbnailSize.x + host.itemGap;
        farLeftX = leftPageX + host.thumbnailSize.x + host.itemGap;
        hideX = ((host.screenSize.x - (host.thumbnailSize.x * 5)) / 2) - (host.itemGap * 2);
        showX = ((host.screenSize.x - (host.thumbnailSize.x * 3)) / 2) - host.itemGap;
        // The tween rate is 80% of one slot step, which is 176 ms per unit in that example.
        tween.setDistance((showX - hideX) * 0.8f);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The page array holds different windows in each branch: target-1, target+1 and target+2
        // when a successor exists, otherwise target-2 and target-1.
        if (host.targetWindow < host.bitmapCache.count - 1) {
            if (host.targetWindow > 0) {
                pages[0].setBitmap(host.getWindowBitmap(host.targetWindow - 1));
                pages[0].draw(canvas);
            }
            pages[1].setBitmap(host.getWindowBitmap(host.targetWindow + 1));
            pages[1].draw(canvas);
            if (host.targetWindow < host.bitmapCache.count - 2) {
                pages[2].setBitmap(host.getWindowBitmap(host.targetWindow + 2));
                pages[2].draw(canvas);
            }
        } else {
            if (host.targetWindow > 1) {
                pages[0].setBitmap(host.getWindowBitmap(host.targetWindow - 2));
                pages[0].draw(canvas);
            }
            pages[1].setBitmap(host.getWindowBitmap(host.targetWindow - 1));
            pages[1].draw(canvas);
        }
    }

    @Override
    public final void onSwipe(SwipeDetector swipe) {
    }

    @Override
    public final boolean step() {
        progress = tween.interpolate(progress);
        // The final frame is still laid out below, so the pages end exactly at their target slots.
        if (progress >= 1f) {
            progress = 1f;
            host.selfRef.operation = 4;
            host.switchTo(stateNext, true, 0);
        }
        if (host.targetWindow < host.bitmapCache.count - 1) {
            int thumbW = host.thumbnailSize.x;
            int thumbH = host.thumbnailSize.y;
            int ly = (host.screenSize.y - host.thumbnailSize.y) / 2;

            int lx = (int) leftX;
            pages[0].setSize(thumbW, thumbH);
            pages[0].setPosition(lx, ly);

            int cx = (int) (centerX + progress * (leftPageX - centerX));
            pages[1].setSize(thumbW, thumbH);
            pages[1].setPosition(cx, ly);

            int rx = (int) (farRightX + progress * (farLeftX - farRightX));
            pages[2].setSize(thumbW, thumbH);
            pages[2].setPosition(rx, ly);
        } else {
            int thumbW = host.thumbnailSize.x;
            int thumbH = host.thumbnailSize.y;

            int lx = (int) (hideX + progress * (showX - hideX));
            int ly = (host.screenSize.y - host.thumbnailSize.y) / 2;
            pages[0].setSize(thumbW, thumbH);
            pages[0].setPosition(lx, ly);

            // The second page trails the first by one slot, so both shift right together.
            int cx = lx + (host.thumbnailSize.x + host.itemGap);
            pages[1].setSize(thumbW, thumbH);
            pages[1].setPosition(cx, ly);
        }
        return true;
    }

    @Override
    public final void start(boolean forward, int direction) {
        progress = 0f;
        tween.started = true;
        tween.target = 1f;
    }
}
