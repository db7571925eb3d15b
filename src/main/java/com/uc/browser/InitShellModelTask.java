/*
 * Startup task whose run calls BrowserController.initCoreModules and then reports success through
 * notifyResult(1, 0), identified by TaskCodes.INIT_SHELL_MODEL.
 */
package com.uc.browser;

final class InitShellModelTask extends BaseTask {
	final AppContext manager;

	private InitShellModelTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	InitShellModelTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		// Success is reported only after initModels returns.
		BrowserController.initCoreModules();
		
		// Skipped if initCoreModules throws, since the exception leaves run first.
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Init Shell Model";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.INIT_SHELL_MODEL;
	}

}
