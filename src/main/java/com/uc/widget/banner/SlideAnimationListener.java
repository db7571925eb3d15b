package com.uc.widget.banner;

import android.view.animation.Animation;

/**
 * Once the banners have slid with the toolbar, the host lays each of them out again above the
 * toolbar's new place.
 */
final class SlideAnimationListener implements Animation.AnimationListener {
    final BannerManager manager;

    SlideAnimationListener(BannerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        manager.reattachViews();
    }
}
