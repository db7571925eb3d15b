/*
 * Tracks the hide slide of the top container. At start it sets animating and freezes the content
 * layout; at end, onHideComplete unfreezes the layout and disables input.
 */
package com.uc.widget.titlebar;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener
{
    final SearchInputView owner;
    
    HideAnimationListener(SearchInputView inputView) {
        owner = inputView;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.onHideComplete();
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
        owner.animating = true;
        // layoutFrozen mirrors animating, so the inflated layout and this view freeze together.
        owner.contentLayout.layoutFrozen = owner.animating;
    }
}
