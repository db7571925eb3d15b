/*
 * Keeps the owner's animState in step with its reused animator: every ended or cancelled run
 * returns it to 0, so that AnimatedBookmarkListView.dispatchTouch passes touches again.
 */
package com.uc.browser.bookmark;

import com.nineoldandroids.animation.Animator;

final class BookmarkAnimationListener implements Animator.AnimatorListener
{
    final AnimatedBookmarkListView owner;
    
    BookmarkAnimationListener(AnimatedBookmarkListView param)
    {
        owner = param;
    }
    
    /**
     * Start and repeat need no action; only end and cancel change owner state.
     */
    @Override
    public final void onAnimationStart(Animator animator)
    {
    }
    
    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }
    
    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // Only an ended state-2 animation notifies, before animState returns to 0. A cancel resets
        // the state without notifying.
        if (owner.animState == 2 && owner.stateListener != null)
            owner.stateListener.onStateChanged(owner.animState);
        owner.animState = 0;
    }
    
    @Override
    public final void onAnimationCancel(Animator animator)
    {
        owner.animState = 0;
    }
}
