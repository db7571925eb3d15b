package com.uc.browser.webwindow.multiwindow;

import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Pans the cards a step a frame (each on the next frame) until the target card rests at x = 0.
 * startScroll takes the distance to pan away, so a card at x = 400 ends at 0 after
 * startScroll(400).
 */
final class SnapScroller implements Runnable {
    final PagerController pager;
    private final Scroller scroller;
    private int lastX;

    SnapScroller(PagerController pager) {
        this.pager = pager;
        this.scroller = new Scroller(pager.getContext(), new DecelerateInterpolator());
    }

    final int getPageSpan() {
        return pager.getPageSpan();
    }

    final boolean isScrolling() {
        return !scroller.isFinished();
    }

    final void stop() {
        scroller.forceFinished(true);
        pager.removeCallbacks(this);
    }

    final void startScroll(int distance) {
        lastX = 0;
        scroller.startScroll(0, 0, distance, 0, pager.computeDuration(distance));
    }

    @Override
    public final void run() {
        boolean more = scroller.computeScrollOffset();
        int curX = scroller.getCurrX();
        pager.panBy(lastX - curX);
        lastX = curX;
        if (more) {
            pager.postOnAnimation(this);
        }
    }
}
