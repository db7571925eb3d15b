/*
 * run() calls BrowserController.isDisclaimerRequired() without branching on its outcome, then
 * calls notifyResult(1, 0).
 */
package com.uc.browser;

final class ShowDisclaimerTask extends BaseTask {
	final AppContext manager;

	private ShowDisclaimerTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	ShowDisclaimerTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		BrowserController.isDisclaimerRequired();
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Show Disclaimer";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.SHOW_DISCLAIMER;
	}

}
