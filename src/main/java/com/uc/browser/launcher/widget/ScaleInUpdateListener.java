/*
 * Invalidates the pager on every frame of the scale-in animation, so that draw repaints the
 * highlight at its current bounds.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;

final class ScaleInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LauncherTabPager pager;

    ScaleInUpdateListener(LauncherTabPager tabPager) {
        pager = tabPager;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        pager.invalidate();
    }
}
