/*
 * Update listener for the loading animator. It copies each animated integer, 0 to 360, into the
 * view's rotation angle and invalidates the view, so onDraw redraws the rotated light.
 */
package com.uc.browser.launcher.widget2;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 自定义Update Listener类
 */
final class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * holds the listener's view.
     */
    final LauncherWidgetView view;

    /**
     * Constructor.
     */
    RotationUpdater(LauncherWidgetView v) {
        this.view = v;
    }

    @Override
	public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an integer animator, such as the ValueAnimator.ofInt one built in
        // getPageIndex.
        this.view.rotationAngle = (Integer) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
