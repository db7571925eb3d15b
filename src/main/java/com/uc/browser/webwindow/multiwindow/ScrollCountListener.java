package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/**
 * Brings the current card back to x = 0 while NextState scrolls the others; at the end the next
 * card, of pageCount, is the one selected.
 */
final class ScrollCountListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private final ThumbnailSprite current;
    private final int nextIndex;
    private final int pageCount;
    private float last;

    ScrollCountListener(PagerController pager, ThumbnailSprite current, int nextIndex, int pageCount) {
        this.pager = pager;
        this.current = current;
        this.nextIndex = nextIndex;
        this.pageCount = pageCount;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        current.setX(current.x + value - last);
        last = value;
        if (animator.getAnimatedFraction() >= 1.0F && nextIndex < pageCount) {
            pager.setSelectedAt(nextIndex, true);
        }
    }
}
