package com.uc.widget.banner;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the expanded row has popped away, only the floating collapsed icon stays.
 */
final class PopAnimationListener implements Animation.AnimationListener {
    final ExpandableBanner banner;

    PopAnimationListener(ExpandableBanner banner) {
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
        banner.expandedView.setVisibility(View.GONE);
    }
}
