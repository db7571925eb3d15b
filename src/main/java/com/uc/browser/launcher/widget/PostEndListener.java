/*
 * On end, drops the animator from the owner's list at once but posts PostEndRunnable to the layer.
 * That way, removing the snapshot and running the end action happen on a later message-loop pass,
 * not inside the animation callback.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class PostEndListener implements Animator.AnimatorListener {

    final DragInfo owner;
    final SnapshotView target;
    final Runnable endAction;

    PostEndListener(final DragInfo owner, final SnapshotView target, final Runnable endAction) {
        this.owner = owner;
        this.target = target;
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
        this.owner.animators.remove(animator);
        this.owner.layer.post(new PostEndRunnable(this));
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }
}
