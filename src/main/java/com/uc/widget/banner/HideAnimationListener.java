package com.uc.widget.banner;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the banner has faded out, both of its views are hidden.
 */
final class HideAnimationListener implements Animation.AnimationListener {
    final ExpandableBanner banner;

    HideAnimationListener(ExpandableBanner banner) {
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
        banner.collapsedView.setVisibility(View.GONE);
        banner.animating = false;
    }
}
