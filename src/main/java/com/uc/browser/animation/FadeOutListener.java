/*
 * Disables the fading view when its animation starts and, when it ends, queues 1130 so the
 * controller removes the overlay; the queue delay is always zero.
 */
package com.uc.browser.animation;

import android.view.View;
import android.view.animation.Animation;

import com.uc.framework.MessageDispatcher;

final class FadeOutListener implements Animation.AnimationListener {
    final BrowserGuideController owner;
    final View target;
    final long delay;

    FadeOutListener(BrowserGuideController owner, View target) {
        this.owner = owner;
        this.target = target;
        delay = 0L;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Disabled so the view stops taking input while it fades.
        target.setEnabled(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MessageDispatcher.sendEmptyMessageDelayed(1130, delay);
    }
}
