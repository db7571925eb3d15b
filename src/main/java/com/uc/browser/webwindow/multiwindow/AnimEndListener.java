package com.uc.browser.webwindow.multiwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Clears the pager's animating flag when a card switch ends or is cancelled. */
final class AnimEndListener extends AnimatorListenerAdapter {
    private final PagerController pager;

    AnimEndListener(PagerController pager) {
        this.pager = pager;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        pager.animating = false;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        pager.animating = false;
    }
}
