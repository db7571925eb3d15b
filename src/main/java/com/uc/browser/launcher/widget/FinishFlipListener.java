/*
 * Ends a flip by repainting the owner, dropping the finished animator from the owner's list, and
 * running the optional end action. It then clears the view's animating flag and invalidates it, so
 * the action runs while animating is still true.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class FinishFlipListener implements Animator.AnimatorListener {

    final DragInfo owner;
    final Runnable endAction;
    final DragController view;

    FinishFlipListener(final DragInfo owner, final Runnable endAction, final DragController view) {
        this.owner = owner;
        this.endAction = endAction;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.owner.redraw();
        this.owner.animators.remove(animator);
        if (this.endAction != null) {
            this.endAction.run();
        }
        this.view.animating = false;
        this.view.invalidate();
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }
}
