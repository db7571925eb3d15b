/*
 * Cleans up after the shrinking highlight animation. On a normal end it removes the animator,
 * clears the pager's highlighting flag and redraws so the highlight disappears. On cancel it only
 * removes the animator, which leaves highlighting set.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.Animator;

final class ScaleOutAnimatorListener implements Animator.AnimatorListener {
    final LauncherTabPager pager;

    ScaleOutAnimatorListener(LauncherTabPager tabPager) {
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
        pager.highlighting = false;
        pager.invalidate();
    }

    public final void onAnimationCancel(Animator animator) {
        if (pager.animators != null) {
            pager.animators.remove(animator);
        }
    }
}
