/*
 * Delayed fallback that advances the owning fade view's state unless it is already closing.
 */
package com.uc.browser.animation;

final class HideStepRunnable implements Runnable {
	final PageFadeView owner;
	
	HideStepRunnable(PageFadeView owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		if (owner.state != PageFadeView.STATE_CLOSE) {
			owner.advanceState();
		}
	}
}
