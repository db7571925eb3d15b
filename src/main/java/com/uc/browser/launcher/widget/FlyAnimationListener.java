package com.uc.browser.launcher.widget;

import android.view.animation.Animation;

/**
 * Takes a finished animation off the flip controller's list, and finishes the flip once none is left.
 */
final class FlyAnimationListener implements Animation.AnimationListener {
    final WidgetFlipController owner;

    FlyAnimationListener(WidgetFlipController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animators.remove(animation);
        owner.finishIfIdle();
    }
}
