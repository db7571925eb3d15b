package com.uc.widget.banner;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the banner's show animation.
 */
final class ShowAnimationListener implements Animation.AnimationListener {
    final ExpandableBanner banner;

    ShowAnimationListener(ExpandableBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        banner.animating = false;
    }
}
