/*
 * run() calls the browser's onNewIntent() through the shared AppContext and then calls
 * notifyResult(1, 0), with no condition on either step.
 */
package com.uc.browser;

final class HandleThirdPartyTask extends BaseTask {
	final AppContext manager;

	private HandleThirdPartyTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	HandleThirdPartyTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		manager.browser.onNewIntent();
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Handle Third party";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.HANDLE_THIRD_PARTY;
	}

}
