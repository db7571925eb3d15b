package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/**
 * Scroll to the next card (NextState): every card but the current one pans with the animated
 * value, and the indicator moves from fromProgress to toProgress while its thumb goes from
 * fromStep to toStep of the bar.
 */
final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private final ThumbnailSprite current;
    private final int index;
    private final float distance;
    private final float fromProgress;
    private final float toProgress;
    private final float fromStep;
    private final float toStep;
    private float last;

    ScrollUpdateListener(PagerController pager, ThumbnailSprite current, int index, float distance,
            float fromProgress, float toProgress, float fromStep, float toStep) {
        this.pager = pager;
        this.current = current;
        this.index = index;
        this.distance = distance;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
        this.fromStep = fromStep;
        this.toStep = toStep;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        float dx = value - last;
        last = value;
        for (int i = 0; i < pager.getPageCount(); i++) {
            ThumbnailSprite sprite = pager.getSprite(i);
            if (i != index && sprite != current) {
                sprite.setX(sprite.x + dx);
            }
        }
        float t = distance == 0.0F ? 1.0F : value / distance;
        if (pager.scrollListener != null) {
            pager.scrollListener.onScroll(fromProgress + (toProgress - fromProgress) * t);
        }
        if (pager.toolLayer != null) {
            pager.toolLayer.indicator.setFraction(fromStep + (toStep - fromStep) * t);
        }
    }
}
