package com.uc.framework;

import android.view.animation.Animation;

/**
 * Ends a pop that ran the top window's own pop animation: a StackCancelTask then detaches the
 * window. Posted and tracked in pendingTasks, so clearPendingTasks can unpost it.
 */
final class PopAnimationEndListener implements Animation.AnimationListener {
    final AnimatedWindowStack stack;

    PopAnimationEndListener(AnimatedWindowStack animatedWindowStack) {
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
        Runnable task = new StackCancelTask(this);
        this.stack.pendingTasks.add(task);
        this.stack.post(task);
    }
}
