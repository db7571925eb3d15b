package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/** Grows the next card to the animated scale as it comes in (NextState). */
final class FadeListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private final ThumbnailSprite next;

    FadeListener(PagerController pager, ThumbnailSprite next) {
        this.pager = pager;
        this.next = next;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        next.setScale((Float) animator.getAnimatedValue());
        pager.invalidate();
    }
}
