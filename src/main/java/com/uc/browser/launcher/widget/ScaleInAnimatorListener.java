/*
 * Removes the scale-in animator from the pager's animators list when it ends or is cancelled, so
 * isAnimating can turn false; highlighting stays set. The null check covers a list that was never
 * created.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;

final class ScaleInAnimatorListener implements Animator.AnimatorListener {
    final LauncherTabPager pager;

    ScaleInAnimatorListener(LauncherTabPager tabPager) {
        pager = tabPager;
    }

    public final void onAnimationStart(Animator animator) {
        // no-op
    }

    public final void onAnimationRepeat(Animator animator) {
        // no-op
    }

    public final void onAnimationEnd(Animator animator) {
        if (pager.animators != null) {
            pager.animators.remove(animator);
        }
    }

    public final void onAnimationCancel(Animator animator) {
        if (pager.animators != null) {
            pager.animators.remove(animator);
        }
    }
}
