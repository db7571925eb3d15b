/*
 * Runnable that, when run, calls advanceState on the PageFadeView it was built with.
 */
package com.uc.browser.animation;

final class ResetRunnable implements Runnable
{
    final PageFadeView owner;
    
    ResetRunnable(final PageFadeView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.advanceState();
    }
}
