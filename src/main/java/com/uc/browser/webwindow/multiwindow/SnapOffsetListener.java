package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

/** Pans all cards with the animated offset (ExpandState slides the chosen card to x = 0). */
final class SnapOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    private final PagerController pager;
    private float last;

    SnapOffsetListener(PagerController pager) {
        this.pager = pager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        pager.panBy(value - last);
        last = value;
    }
}
