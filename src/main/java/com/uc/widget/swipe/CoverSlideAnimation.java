/*
 * Turns one progress value from 0 to 1 into a three-page layout. At 0 the target window fills the
 * screen and its neighbors sit just off the edges; at 1 all three form a centered thumbnail row.
 * start sets the starting progress and tween, onSwipe moves progress with the finger, reset picks
 * the tween's end and step runs it. layoutPages converts progress into the sizes and positions
 * that draw uses.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

/**
 * Cover slide - the center page scales between full screen and thumbnail while its neighbors slide in from the sides.
 */
final class CoverSlideAnimation extends SwitchAnimation {

    PageSnapshot[] pages;
    private WindowSwitcherView host;
    private float leftStartX;
    private float leftTargetX;
    private float rightStartX;
    private float rightTargetX;
    private float lastTouchY;
    private boolean needsInit;
    private boolean forward;
    private boolean reversed;
    private float progress;
    private float swipeDistance;
    private float offset;

    public CoverSlideAnimation(WindowSwitcherView host) {
        needsInit = true;
        forward = false;
        reversed = false;
        offset = 0f;
        pages = new PageSnapshot[3];
        this.host = host;
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new PageSnapshot(host.getContext());
        }
        layout();
    }

    @Override
    public final void layout() {
        // With a 720 px screen, 200 px thumbnails and a 20 px gap, the left page runs from -220 to
        // 40 and the right page from 740 to 480, around a center thumbnail at 260.
        leftStartX = (-host.thumbnailSize.x) - host.itemGap;
        leftTargetX = ((host.screenSize.x - (host.thumbnailSize.x * 3)) / 2) - host.itemGap;
        rightStartX = host.screenSize.x + host.itemGap;
        rightTargetX = ((host.screenSize.x + host.thumbnailSize.x) / 2) + host.itemGap;
        // Full travel is 7% of the screen height, e.g. 89.6 px on a 1280 px tall screen.
        swipeDistance = host.screenSize.y * 0.07f;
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
        // An upward move of more than 12 px across the last three samples counts as reversed,
        // which reset and step use to choose the end state.
        reversed = (yHistory[2] - yHistory[0]) < -12f;
        if (needsInit) {
            needsInit = false;
            lastTouchY = swipe.currentY;
            offset = 0f;
            // A forward start resumes from an offset equal to the full distance, so progress stays
            // at 1 instead of jumping to 0.
            if (forward) {
                forward = false;
                offset = swipeDistance;
            }
        }
        // Each event adds at most 8 px, so a 20 px jump on an 89.6 px distance raises progress by
        // only about 0.09. Offset itself has no lower bound, so after overshooting 0 the finger
        // must come back before progress rises again.
        offset += clamp(lastTouchY - swipe.currentY);
        progress = offset / swipeDistance;
        if (progress > 1f) {
            progress = 1f;
            host.switchTo(stateMove, false, 0);
        } else if (progress < 0f) {
            progress = 0f;
        }
        layoutPages();
        lastTouchY = swipe.currentY;
    }

    @Override
    public final boolean step() {
        progress = tween.interpolate(progress);
        if (reversed) {
            if (progress >= 1f) {
                progress = 1f;
                host.switchTo(stateMove, false, 1);
            }
        } else if (progress <= 0f) {
            progress = 0f;
            host.switchTo(stateIdle, true, 0);
        }
        layoutPages();
        return true;
    }

    @Override
    public final void reset() {
        if (reversed) {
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
        if (forward) {
            tween.target = 0f;
            tween.setDistance(swipeDistance * 2f);
        } else {
            tween.target = 1f;
            tween.setDistance(swipeDistance);
        }
        layoutPages();
    }

    private void layoutPages() {
        int thumbW = host.thumbnailSize.x;
        int thumbH = host.thumbnailSize.y;
        int ly = (host.screenSize.y - host.thumbnailSize.y) / 2;

        int lx = (int) (leftStartX + progress * (leftTargetX - leftStartX));
        pages[0].setSize(thumbW, thumbH);
        pages[0].setPosition(lx, ly);

        int rx = (int) (rightStartX + progress * (rightTargetX - rightStartX));
        pages[2].setSize(thumbW, thumbH);
        pages[2].setPosition(rx, ly);

        // Center size and position interpolate together: at 0.5 on a 720x1280 screen with 200x400
        // thumbnails the page is 460x840 at (130, 220).
        int cw = (int) (host.screenSize.x + (host.thumbnailSize.x - host.screenSize.x) * progress);
        int ch = (int) (host.screenSize.y + (host.thumbnailSize.y - host.screenSize.y) * progress);
        int cx = (host.screenSize.x - cw) / 2;
        int cy = (host.screenSize.y - ch) / 2;
        pages[1].setSize(cw, ch);
        pages[1].setPosition(cx, cy);
    }
}
