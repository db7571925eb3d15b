package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/** Scales the chosen card with the animated value (ExpandState grows it back to full size). */
final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private final ThumbnailSprite sprite;

    ScaleUpdateListener(PagerController pager, ThumbnailSprite sprite) {
        this.pager = pager;
        this.sprite = sprite;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        sprite.setScale((Float) animator.getAnimatedValue());
        pager.invalidate();
    }
}
