/*
 * Finishes at once when the license is accepted and no splash is active. Otherwise it registers
 * itself with onLicenseResult, moves the browser to state 2, dispatches 1334 and calls
 * notifyStart, leaving notifyResult(1, 0) to onAgreed(). onAgreed() also sends 1335 when animation
 * is disabled.
 */
package com.uc.browser;

import com.uc.browser.license.OnAgreedListener;

final class ShowLicenseWindowTask extends BaseTask implements OnAgreedListener {
	final AppContext manager;

	private ShowLicenseWindowTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	ShowLicenseWindowTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		if(BrowserController.isLicenseAccepted() && !BrowserController.isSplashActive()) {
			this.notifyResult(1, 0);
		} else {
			BrowserController.onLicenseResult(this);
			
			manager.browser.setState(2);
			BrowserController.mDispatcher.dispatch(1334);
			
			BrowserController.notifyStart();
		}
	}
	
	@Override
	public final void onAgreed() {
		if(!manager.browser.isAnimationEnabled()) {
			manager.browser.sendMessage(1335, 0, 0, null);
		}
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Show License Window";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.SHOW_LICENSE_WINDOW;
	}

}
