/*
 * Rotation step posted on the banner's handler; reposts itself after the interval only while
 * showNextAd returns true.
 */
package com.uc.browser.homepage;

final class AdRotateTask implements Runnable{
    private final AdBannerView owner;

	AdRotateTask(AdBannerView adBannerView) {
		owner = adBannerView;
	}

	@Override
	public final void run() {
		if (owner.showNextAd() == true)
			owner.handler.postDelayed(owner.rotateTask,
					owner.intervalMillis);
	}
}
