package com.uc.widget.banner;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the collapsed icon has faded out, only the expanded row stays.
 */
final class FadeOutAnimationListener implements Animation.AnimationListener {
    final ExpandableBanner banner;

    FadeOutAnimationListener(ExpandableBanner banner) {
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
        banner.collapsedView.setVisibility(View.GONE);
    }
}
