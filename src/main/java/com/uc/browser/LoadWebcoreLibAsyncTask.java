/*
 * Passes a WebCoreReleaseTask built from the browser to TaskScheduler.schedule, with a null second
 * argument and a 0 third argument. It then calls notifyResult(1, 0) as soon as schedule returns.
 */
package com.uc.browser;

import com.uc.util.assistant.TaskScheduler;

final class LoadWebcoreLibAsyncTask extends BaseTask {
	final AppContext manager;

	private LoadWebcoreLibAsyncTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	LoadWebcoreLibAsyncTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		BrowserController browser = this.manager.browser;
		
		WebCoreReleaseTask task = new WebCoreReleaseTask(browser);
		TaskScheduler.schedule(task, null, 0);
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Load webcore lib async";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.LOAD_WEBCORE_LIB_ASYNC;
	}

}
