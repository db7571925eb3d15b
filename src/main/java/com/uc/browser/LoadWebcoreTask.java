/*
 * run() performs no loading of its own and only calls notifyResult(1, 0), so the task completes as
 * soon as it is run.
 */
package com.uc.browser;

final class LoadWebcoreTask extends BaseTask {
	final AppContext manager;
	
	private LoadWebcoreTask(AppContext context) {
		super(context);
		this.manager = context;
	}
	
	LoadWebcoreTask(AppContext context, byte flags) {
		this(context);
	}
	
	@Override
	public final void run() {
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "load and init webcore";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.LOAD_WEBCORE;
	}

}
