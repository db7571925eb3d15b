/*
 * On end, drops the animator from the owner's list and removes its snapshot from the layer, with
 * no further action. Start, repeat and cancel do nothing, so only a completed end removes the
 * snapshot.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class RemoveOnEndListener implements Animator.AnimatorListener {

    final DragInfo owner;
    final SnapshotView target;

    RemoveOnEndListener(final DragInfo owner, final SnapshotView target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.owner.animators.remove(animator);
        this.owner.layer.removeSnapshot(this.target);
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }
}
