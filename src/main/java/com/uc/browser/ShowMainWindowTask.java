/*
 * run() only calls BrowserController.notifyStart() and makes no notifyResult call of its own.
 */
package com.uc.browser;

final class ShowMainWindowTask extends BaseTask {
	final AppContext manager;

	private ShowMainWindowTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	ShowMainWindowTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		BrowserController.notifyStart();
	}
	
	@Override
	public final String getDescription() {
		return "Show Main Window";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.SHOW_MAIN_WINDOW;
	}

}
