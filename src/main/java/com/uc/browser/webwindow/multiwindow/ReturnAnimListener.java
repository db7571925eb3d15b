package com.uc.browser.webwindow.multiwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Once the gap is closed (SwipeState), the dragged card's window is closed. */
final class ReturnAnimListener extends AnimatorListenerAdapter {
    private final PagerController pager;
    private final int draggedIndex;

    ReturnAnimListener(PagerController pager, int draggedIndex) {
        this.pager = pager;
        this.draggedIndex = draggedIndex;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        pager.animating = false;
        pager.draggedSprite = null;
        if (pager.renderer != null) {
            pager.renderer.onWindowDeleted(draggedIndex);
        }
    }
}
