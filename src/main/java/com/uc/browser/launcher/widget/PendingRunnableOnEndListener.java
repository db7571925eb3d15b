/*
 * On end, clears the owner's pendingActionAnimator, drops the animator from the owner's list, then
 * runs the optional end action. The field and list are cleared first, so the action already sees
 * no pending animator. Start, repeat and cancel do nothing.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class PendingRunnableOnEndListener implements Animator.AnimatorListener {

    final DragInfo owner;
    final Runnable endAction;

    PendingRunnableOnEndListener(final DragInfo owner, final Runnable endAction) {
        this.owner = owner;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.owner.pendingActionAnimator = null;
        this.owner.animators.remove(animator);
        if (this.endAction != null) {
            this.endAction.run();
        }
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }
}
