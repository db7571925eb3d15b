package com.uc.browser.launcher.widget;

import android.view.animation.Animation;

/**
 * Ends a fade-in of the launcher: takes it off the pending list and runs the end action.
 */
final class FadeInListener implements Animation.AnimationListener {
    final LauncherView launcher;
    final Runnable onEnd;

    FadeInListener(LauncherView launcher, Runnable onEnd) {
        this.launcher = launcher;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (launcher.animations != null) {
            launcher.animations.remove(animation);
        }
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
