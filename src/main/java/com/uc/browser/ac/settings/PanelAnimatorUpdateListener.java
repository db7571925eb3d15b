/*
 * On each animation frame, passes the animator's current value to setEduAlpha on the panel's
 * settingView. The value must be an Integer for the cast to succeed.
 */
package com.uc.browser.ac.settings;

import com.nineoldandroids.animation.ValueAnimator;

final class PanelAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SettingsWindow panel;

    PanelAnimatorUpdateListener(SettingsWindow panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        panel.settingView.setEduAlpha(((Integer)valueAnimator.getAnimatedValue()).intValue());
    }
}
