/*
 * Posted by FlyerOpenAnimator after the open animation to hide the flyer window's toolbar.
 */
package com.uc.browser.webwindow;

final class FlyerShowRunnable implements Runnable {

	final FlyerOpenAnimator owner;
	
	FlyerShowRunnable(FlyerOpenAnimator owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.flyerWindow.hideToolbar(true);
	}
	
}
