/*
 * Makes three static BrowserController calls in fixed order: record the app start, check the
 * channel, record the launch source. It then calls notifyResult(1, 0), with no branching and no
 * use of the context.
 */
package com.uc.browser;

final class DoDeviceWorksTask extends BaseTask {
	final AppContext manager;

	private DoDeviceWorksTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	DoDeviceWorksTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		
		BrowserController.recordAppStart();
		BrowserController.checkChannel();
		BrowserController.recordLaunchSource();
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Do works about device";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.DEVICE_WORKS;
	}

}
