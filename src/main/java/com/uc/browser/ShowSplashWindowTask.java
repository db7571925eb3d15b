/*
 * Registers key 57's range list on the browser's message filter, then synchronously sends 1479
 * with isAnimationAllowed() wrapped as a Boolean. Because 1479 is one of the registered values,
 * the list is in place before the send that uses it. notifyResult(1, 0) follows.
 */
package com.uc.browser;

import com.uc.framework.RangeEntry;

final class ShowSplashWindowTask extends BaseTask {
	final AppContext manager;

	private ShowSplashWindowTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	ShowSplashWindowTask(AppContext context, byte flags) {
		this(context);
	}
	
	@Override
	public final void run() {
		BrowserController browser = manager.browser;
		
		browser.messageFilter.registry.register(RangeEntry.create(57, 
				new int[] { 1024, 1478, 1479, 1025, 1480 }));
		
		browser.sendMessageSync(1479, Boolean.valueOf(browser.isAnimationAllowed()));
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Show SplashWindow";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.SHOW_SPLASH_WINDOW;
	}

}
