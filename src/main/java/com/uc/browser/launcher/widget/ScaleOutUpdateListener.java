/*
 * Invalidates the pager on every frame of the scale-out animation, so the shrinking highlight is
 * redrawn.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;

final class ScaleOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LauncherTabPager pager;

    ScaleOutUpdateListener(LauncherTabPager tabPager) {
        pager = tabPager;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        pager.invalidate();
    }
}
