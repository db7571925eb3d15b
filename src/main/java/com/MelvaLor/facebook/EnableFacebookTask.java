package com.MelvaLor.facebook;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

/**
 * Moves a pending controller to the enabled state; shows a toast, or applies
 * the defaults the first time, and then schedules the push manager.
 */
final class EnableFacebookTask implements Runnable {
	final FacebookUaController controller;

	EnableFacebookTask(FacebookUaController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Whichever of this, ShowResultTask or ConnectTimeoutTask runs first while pending wins.
		// The others then find a different state and do nothing.
		if (controller.state == FacebookState.PENDING) {
			controller.setState(FacebookState.ENABLED);
			if (SettingFlags.getFlag("C14C5765F891ED9870D6B7C07606251E")) {
				ThemeManager theme = ThemeManager.getInstance();
				theme.getTheme();

				String hint = ThemeResources.getString(2666);
				ToastManager.getInstance().show((byte) 0, hint, 0);
			} else {
				// First run applies the defaults instead of the toast. The flag is set afterwards,
				// so a throw here leaves the defaults to be retried.
				controller.initDefaults();
				SettingFlags.setFlag("C14C5765F891ED9870D6B7C07606251E", true);
			}

			// The daily alarm is scheduled on both the first and later runs.
			FacebookPushManager.getInstance();
			FacebookPushManager.scheduleDailyAlarm(FacebookUaController.mContext);
		}
	}
}
