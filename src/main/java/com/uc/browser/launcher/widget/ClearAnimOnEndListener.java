/*
 * On animation end, frees the owner's action animator slot, drops that animator from the owner's
 * animators and then runs an optional follow-up action; the start, repeat and cancel callbacks are
 * empty.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class ClearAnimOnEndListener implements Animator.AnimatorListener {

    final DragInfo owner;
    final Runnable endAction;

    ClearAnimOnEndListener(final DragInfo owner, final Runnable endAction) {
        this.owner = owner;
        this.endAction = endAction;
    }

    /**
     * Start and repeat need no handling; only the end of the animation changes owner state.
     */
    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Cleared before endAction runs, so an actionAnimator that endAction starts is not
        // overwritten. A null endAction is skipped.
        this.owner.actionAnimator = null;
        this.owner.animators.remove(animator);
        if (this.endAction != null) {
            this.endAction.run();
        }
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }
}
