package com.uc.browser.launcher.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the pull-down menu when its hide animation ends.
 */
final class MenuAnimationListener implements Animation.AnimationListener {
    final PulldownMenu menu;

    MenuAnimationListener(PulldownMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        menu.setVisibility(View.GONE);
        menu.hideAnimation = null;
    }
}
