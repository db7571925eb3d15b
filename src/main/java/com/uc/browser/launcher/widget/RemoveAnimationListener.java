package com.uc.browser.launcher.widget;

import android.view.animation.Animation;

/**
 * Runs the end action of a removal once its animation ends.
 */
final class RemoveAnimationListener implements Animation.AnimationListener {
    final CellGridLayout layout;
    final Runnable action;

    RemoveAnimationListener(CellGridLayout layout, Runnable action) {
        this.layout = layout;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.getAnimations().remove(animation);
        // Views can't leave their parent while it dispatches the animation's end.
        layout.post(action);
    }
}
