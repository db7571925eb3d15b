/*
 * Frees the owner's pendingAnimator slot when a pending animation ends and drops that animator
 * from the owner's animators; unlike the end listeners that take a Runnable, it runs nothing
 * afterwards.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class ClearPendingOnEndListener implements Animator.AnimatorListener {

    final DragInfo owner;

    ClearPendingOnEndListener(final DragInfo owner) {
        this.owner = owner;
    }

    /**
     * Start and repeat are ignored; only the end callback changes owner state.
     */
    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    /**
     * Clears pendingAnimator and unregisters the animator. A cancel callback leaves both
     * untouched.
     */
    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.owner.pendingAnimator = null;
        this.owner.animators.remove(animator);
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }
}
