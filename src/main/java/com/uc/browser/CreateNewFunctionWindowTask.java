/*
 * With animation enabled, run() sets the browser to state 4 and then dispatches 1127, a value
 * listed under key 48 in InitAllControllersTask; otherwise it skips both steps. notifyResult(1, 0)
 * is called in every case.
 */
package com.uc.browser;

final class CreateNewFunctionWindowTask extends BaseTask {
	final AppContext manager;
	
	private CreateNewFunctionWindowTask(AppContext context) {
		super(context);
		this.manager = context;
	}
	
	CreateNewFunctionWindowTask(AppContext context, byte flags) {
		this(context);
	}
	
	@Override
	public final void run() {
		if(manager.browser.isAnimationEnabled()) {
			manager.browser.setState(4);
			
			BrowserController.mDispatcher.dispatch(1127);
		}
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Create New Function Window";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.CREATE_NEW_FUNCTION_WINDOW;
	}

}
