/*
 * Handles the overlay guide view's page events: the first draw queues 1335, and the first
 * over-scroll with a child dismisses the overlay once, fading it out when animations are supported
 * or queuing 1130 directly.
 */
package com.uc.browser.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.uc.browser.animation.util.PageCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.util.system.SystemUtil;

final class OverlayCallback implements PageCallback {
    final BrowserGuideController owner;
    private boolean dismissed;

    OverlayCallback(BrowserGuideController owner) {
        this.owner = owner;
        dismissed = false;
    }

    @Override
    public final void onFirstDraw() {
        MessageDispatcher.sendEmptyMessageDelayed(1335, 0L);
    }

    @Override
    public final void onOverScroll(View child) {
        if (child != null && !dismissed) {
            if (!SystemUtil.supportsAnimation()) {
                MessageDispatcher.sendEmptyMessageDelayed(1130, 0L);
            } else if (child.getAnimation() == null) {
                FadeOutListener listener = new FadeOutListener(owner, child);
                AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
                anim.setDuration(500L);
                // fillAfter keeps the child transparent until the queued 1130 removes it.
                anim.setFillAfter(true);
                anim.setAnimationListener(listener);
                child.startAnimation(anim);
            }
            dismissed = true;
        }
    }
}
