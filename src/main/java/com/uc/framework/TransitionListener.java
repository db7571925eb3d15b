package com.uc.framework;

import android.view.animation.Animation;

/**
 * Ends a push that ran the new window's own show animation: a StackFinishTask then completes
 * it. Posted and tracked in pendingTasks, so clearPendingTasks can unpost it.
 */
final class TransitionListener implements Animation.AnimationListener {
    final AnimatedWindowStack stack;

    TransitionListener(AnimatedWindowStack animatedWindowStack) {
        this.stack = animatedWindowStack;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Runnable task = new StackFinishTask(this);
        this.stack.pendingTasks.add(task);
        this.stack.post(task);
    }
}
