package com.uc.browser;

import android.content.Intent;

import com.MelvaLor.model.StatsModel;
import com.uc.AppFlags;
import com.uc.framework.ModelListener;
import com.uc.framework.theme.ThemeManager;

final class InitBasicEnvironmentTask extends BaseTask {
	final AppContext manager;
	
	private InitBasicEnvironmentTask(AppContext context) {
		super(context);
		this.manager = context;
	}
	
	InitBasicEnvironmentTask(AppContext context, byte flags) {
		this(context);
	}
	
	@Override
	public final void run() {
		BrowserController browser = this.manager.browser;
		
		boolean enable = true;
		// The theme manager gets the application context, not the activity, and is always enabled.
		ThemeManager.init(browser.activity.getApplicationContext());
		ThemeManager.setEnabled(enable);
		ModelListener.initFacility(browser.activity);
		
		// Set true only for a launch intent that has an action, was not launched from history,
		// starts with "com.MelvaLor.intent.action", and whose "pd" extra is not "pd_widget". A
		// missing "pd" counts as external.
		boolean external = false;
		Intent intent = LaunchState.getLaunchIntent();
		
		if(intent != null && intent.getAction() != null) {
			if((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
				if(intent.getAction().startsWith("com.MelvaLor.intent.action")) {
					Object pd = intent.getExtra("pd");
					
					if(!"pd_widget".equals(pd)) {
						external = true;
						StatsModel.addCustomStats("cc_8");
					}
				}
			}
		}
		
		// Always written, so a true value left from an earlier run is reset.
		AppFlags.externalLaunch = external;
		MemStatsReporter.getInstance().checkCrashFlags();
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Initlize Basic Environment";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.INIT_BASIC_ENVIRONMENT;
	}

}
