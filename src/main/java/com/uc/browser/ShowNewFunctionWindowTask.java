/*
 * Mirrors CreateNewFunctionWindowTask but dispatches 1128. With animation enabled the browser goes
 * to state 4 before the dispatch, otherwise both steps are skipped, and notifyResult(1, 0) follows
 * in every case.
 */
package com.uc.browser;

final class ShowNewFunctionWindowTask extends BaseTask {
	final AppContext manager;

	private ShowNewFunctionWindowTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	ShowNewFunctionWindowTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		if(manager.browser.isAnimationEnabled()) {
			manager.browser.setState(4);
			
			BrowserController.mDispatcher.dispatch(1128);
		}
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Show New Function Window";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.SHOW_NEW_FUNCTION_WINDOW;
	}

}
