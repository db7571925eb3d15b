package com.uc.browser.launcher.widget;

import android.view.animation.Animation;

/**
 * Ends the flip-in of a snapshot: takes it off the list and out of the layer, and finishes the
 * flip once no animation is left.
 */
final class FlipInEndListener implements Animation.AnimationListener {
    final WidgetFlipController owner;
    final SnapshotView view;

    FlipInEndListener(WidgetFlipController owner, SnapshotView view) {
        this.owner = owner;
        this.view = view;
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
        view.liveDraw = false;
        owner.finishIfIdle();
    }
}
