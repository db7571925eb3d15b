/*
 * Configures core web settings at startup. It turns off two boolean settings, installs access
 * control and platform info managers when core settings exist, and stores the external storage
 * path. It then pushes all saved settings to the core and takes a permit from the controller's
 * semaphore.
 */
package com.uc.browser;

import android.os.Environment;

import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.PlatformInfoMgr;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.webwindow.WebSettingsManager;

final class InitAccessControlRunnable implements Runnable {
	final BrowserController owner;

	InitAccessControlRunnable(BrowserController browserController) {
		this.owner = browserController;
	}

	@Override
	public final void run() {
		WebSettingsManager.getInstance().setBoolSetting("OFFNET_ON", false);
		WebSettingsManager.getInstance().setBoolSetting("BGTimer", false);
		WebSettingsManager settingsManager = WebSettingsManager.getInstance();
		AccessControlMgr accessControlMgr = new AccessControlMgr();
		// When coreSettings is null, the manager is created but never installed.
		if (settingsManager.coreSettings != null) {
			settingsManager.coreSettings.setAccessControl(accessControlMgr);
		}
		WebSettingsManager platformSettingsManager = WebSettingsManager.getInstance();
		PlatformInfoMgr platformInfoMgr = new PlatformInfoMgr();
		if (platformSettingsManager.coreSettings != null) {
			platformSettingsManager.coreSettings.setPlatformInfo(platformInfoMgr);
		}
		String path = Environment.getExternalStorageDirectory().getPath();
		WebSettingsManager.getInstance().setStringSetting("UBIMiExStorageDir", path);
		SettingModel.setAllValuesToU3Setting(false);
		// Blocks, ignoring interrupts, until a permit is available, so this runnable finishes only
		// after some other code releases one.
		owner.semaphore.acquireUninterruptibly();
	}
}
