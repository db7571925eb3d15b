/*
 * Starts the hide slide on the top container; animateHide posts it so it runs after the list is
 * hidden.
 */
package com.uc.widget.titlebar;

final class StartHideAnimationRunnable implements Runnable
{
    final SearchInputView owner;
    
    StartHideAnimationRunnable(SearchInputView inputView) {
        owner = inputView;
    }
    
    @Override
    public final void run() {
        owner.topContainer.startAnimation(owner.hideAnimation);
    }
}
