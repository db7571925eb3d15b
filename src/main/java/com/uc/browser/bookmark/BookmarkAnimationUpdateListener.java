/*
 * On each animator frame, turns the animated fraction into the owner's icon, text and item
 * offsets, then invalidates the owner so its rows redraw. The fraction runs 1→0 in state 1 and 0→1
 * otherwise, as scrollByDelta sets it.
 */
package com.uc.browser.bookmark;

import com.nineoldandroids.animation.ValueAnimator;

final class BookmarkAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final AnimatedBookmarkListView owner;
    
    BookmarkAnimationUpdateListener(AnimatedBookmarkListView param)
    {
        owner = param;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        float val;
        float animState; // 0.8 / 1.0
        val = (Float)animator.getAnimatedValue();
        animState = 1.0f;
        // In state 1 the offsets are scaled to 80%. Example: offsetStartX -50, val 0.5 gives
        // round(-20) = -20.
        if (owner.animState == 1)
        {
            animState = 0.8f;
        }
        owner.offsetStart = Math.round(owner.offsetStartX * val * animState);
        // offsetStartY is the right-icon distance from drawChildren. Example: 70 × 0.5 × 0.8 gives
        // 28.
        owner.offsetEnd = Math.round(animState * (owner.offsetStartY * val));
        // Truncated, not rounded, unlike the two offsets above.
        owner.currentOffset = (int)(owner.startOffset + val * (owner.endOffset - owner.startOffset));
        owner.callInvalidate();
    }
}
