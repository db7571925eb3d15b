/*
 * Startup check that acts only when the current window is a web window. On a first install with an
 * existing backup, it shows a restore dialog whose buttons are handled by RecoverDialogListener.
 * Otherwise, it schedules the backup manager's backup task with a delay of 10000.
 */
package com.uc.browser;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.MessageDialog;
import com.uc.browser.recover.BackupManager;
import com.uc.browser.recover.RecoverDialogListener;
import com.uc.browser.recover.RecoveryController;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.TaskScheduler;
import com.uc.widget.dialog.AbstractDialog;

final class WindowStartupRunnable implements Runnable {
	final BrowserController owner;
	WindowStartupRunnable(BrowserController controller) {
		this.owner = controller;
	}

	@Override
	public final void run() {
		// Any other window type skips both the restore offer and the backup.
		if (owner.getCurrentWindow() instanceof WebWindow) {
			BackupManager backupManager = new BackupManager(BrowserController.mContext);
			// The first-install flag chooses between offering a restore and scheduling a backup;
			// when the flag is set but no backup exists, nothing happens.
			if (SettingModel.getBooleanValueByKey("InstallIsFirstInstall")) {
				// on first install, offer to restore from an existing backup
				if (backupManager.hasBackup()) {
					StatsModel.addCustomStats("knrcv_01");
					ThemeManager.getInstance().prepare();
					MessageDialog messageDialog = MessageDialog.create(backupManager.context,
							ThemeResources.getString(1998));
					String title = ThemeResources.getString(1996);
					String msg = ThemeResources.getString(1997);
					messageDialog.appendText((CharSequence) title);
					messageDialog.appendText((CharSequence) msg);
					String confirm = ThemeResources.getString(1995);
					String cancel = ThemeResources.getString(1827);
					messageDialog.setButtons(confirm, cancel);
					messageDialog.window.highlightViewId = AbstractDialog.closeButtonId;
					messageDialog.setListener(new RecoverDialogListener(backupManager));
					messageDialog.show();
				}
			} else {
				new RecoveryController();
				TaskScheduler.postDelayed(0, backupManager.backupTask, 10000L);
			}
		}
	}
}
