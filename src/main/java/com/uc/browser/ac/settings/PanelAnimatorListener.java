/*
 * Calls markEduShown on the panel's settingView when the animation ends or is cancelled, so both
 * outcomes leave the same state. Start and repeat events do nothing.
 */
package com.uc.browser.ac.settings;

import com.nineoldandroids.animation.Animator;

final class PanelAnimatorListener implements Animator.AnimatorListener {
    final SettingsWindow panel;

    PanelAnimatorListener(SettingsWindow panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        panel.settingView.markEduShown();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        panel.settingView.markEduShown();
    }
}
