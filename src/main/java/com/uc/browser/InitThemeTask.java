/*
 * Startup task whose run calls BrowserController.sendInitMessage and then reports success through
 * notifyResult(1, 0), identified by TaskCodes.INIT_THEME.
 */
package com.uc.browser;

final class InitThemeTask extends BaseTask {
	final AppContext manager;

	private InitThemeTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	InitThemeTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		// Success is reported as soon as the dispatch call returns.
		BrowserController.sendInitMessage();
		
		// Not reached if sendInitMessage throws, so no result is reported from here.
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "init theme";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.INIT_THEME;
	}

}
