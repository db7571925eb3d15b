/*
 * Listens to the slide started in popWindow and, unless it was cancelled, posts a
 * PopTranslationEndTask, adding it to pendingTasks first so clearPendingTasks can still withdraw
 * it.
 */
package com.uc.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PopTranslationListener extends AnimatorListenerAdapter {
    boolean cancelled = false;
    final AnimatedWindowStack stack;

    PopTranslationListener(AnimatedWindowStack animatedWindowStack) {
        this.stack = animatedWindowStack;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // An Animator delivers onAnimationEnd even after a cancel; this flag keeps that call from
        // removing the window. popWindow creates a new listener for each slide.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            Runnable popTranslationEndTask = new PopTranslationEndTask(this);
            this.stack.pendingTasks.add(popTranslationEndTask);
            this.stack.post(popTranslationEndTask);
        }
    }
}
