package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/**
 * Closes the gap a removed card leaves (SwipeState): cards startIndex to endIndex move with the
 * first of them, from startX by offset, while the indicator goes from fromProgress to
 * toProgress and its thumb from fromStep to toStep of the bar.
 */
final class ReturnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private final ThumbnailSprite first;
    private final int startIndex;
    private final int endIndex;
    private final float startX;
    private final float offset;
    private final float fromProgress;
    private final float toProgress;
    private final float fromStep;
    private final float toStep;

    ReturnUpdateListener(PagerController pager, ThumbnailSprite first, int startIndex, int endIndex, float startX,
            float offset, float fromProgress, float toProgress, float fromStep, float toStep) {
        this.pager = pager;
        this.first = first;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startX = startX;
        this.offset = offset;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
        this.fromStep = fromStep;
        this.toStep = toStep;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float x = (Float) animator.getAnimatedValue();
        float dx = x - first.x;
        for (int i = startIndex; i <= endIndex; i++) {
            ThumbnailSprite sprite = pager.getSprite(i);
            if (sprite != null) {
                sprite.setX(sprite.x + dx);
            }
        }
        float t = offset == 0.0F ? 1.0F : (x - startX) / offset;
        if (pager.scrollListener != null) {
            pager.scrollListener.onScroll(fromProgress + (toProgress - fromProgress) * t);
        }
        if (pager.toolLayer != null) {
            pager.toolLayer.indicator.setFraction(fromStep + (toStep - fromStep) * t);
        }
    }
}
