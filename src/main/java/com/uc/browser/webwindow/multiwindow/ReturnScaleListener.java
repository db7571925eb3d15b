package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/** Shrinks the current window's card to the list scale as the list opens (ReturnState). */
final class ReturnScaleListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private final ThumbnailSprite focused;

    ReturnScaleListener(PagerController pager, ThumbnailSprite focused) {
        this.pager = pager;
        this.focused = focused;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        focused.setScale((Float) animator.getAnimatedValue());
        pager.invalidate();
    }
}
