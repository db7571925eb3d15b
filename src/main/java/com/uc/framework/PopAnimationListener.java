/*
 * Turns the end of an Animator into a posted PopAnimationEndTask, recorded in the stack's
 * pendingTasks so clearPendingTasks can still remove it before it runs.
 */
package com.uc.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PopAnimationListener extends AnimatorListenerAdapter {
    boolean cancelled = false;
    final AnimatedWindowStack stack;

    PopAnimationListener(AnimatedWindowStack animatedWindowStack) {
        this.stack = animatedWindowStack;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // An Animator also calls onAnimationEnd after onAnimationCancel, so this flag keeps a
        // cancelled animation from finishing the pop; it is never reset.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            Runnable popAnimationEndTask = new PopAnimationEndTask(this);
            this.stack.pendingTasks.add(popAnimationEndTask);
            this.stack.post(popAnimationEndTask);
        }
    }
}
