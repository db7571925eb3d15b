/*
 * Applies each frame of an integer ValueAnimator as the alpha of the card for the current window;
 * FlingRunnable attaches it to the 0xFF-to-0 fade that ends a switch.
 */
package com.uc.browser.webwindow.fastswitch;

import com.uc.browser.webwindow.multiwindow.ThumbnailSprite;
import com.nineoldandroids.animation.ValueAnimator;

final class CardAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FastSwitchController owner;

    CardAlphaUpdater(FastSwitchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final ThumbnailSprite card = owner.getCurrentCard();
        if (card != null) {
            // The value is boxed because the animator was built with ValueAnimator.ofInt; when no
            // card matches the current index, the frame is skipped.
            int alpha = ((Integer) animation.getAnimatedValue()).intValue();
            card.setAlpha(alpha);
        }
    }
}
