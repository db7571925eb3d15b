/*
 * Advances the owning fade view's state when run, unless it is already back at none.
 */
package com.uc.browser.animation;

final class ResetStepRunnable implements Runnable {
	final PageFadeView owner;
	
	ResetStepRunnable(PageFadeView owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		if (owner.state != PageFadeView.STATE_NONE) {
			owner.advanceState();
		}
	}
}
