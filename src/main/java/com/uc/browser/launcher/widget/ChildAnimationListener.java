/*
 * Keeps the host widget's animators list limited to animations still running by removing each
 * animator that ends or is cancelled. Start and repeat events are ignored.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;

final class ChildAnimationListener implements Animator.AnimatorListener {
    final BaseLauncherWidget host;

    ChildAnimationListener(BaseLauncherWidget binding) {
        host = binding;
    }

    public final void onAnimationStart(Animator animation) {
        // no-op
    }

    public final void onAnimationRepeat(Animator animation) {
        // no-op
    }

    public final void onAnimationEnd(Animator animation) {
        host.animators.remove(animation);
    }

    public final void onAnimationCancel(Animator animation) {
        host.animators.remove(animation);
    }
}
