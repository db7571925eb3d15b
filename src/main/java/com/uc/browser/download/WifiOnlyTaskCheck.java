/*
 * When built with wifiOnly true and the network is connected, checks whether there are paused task
 * ids. Only if there are some does it post a message through the dispatcher with zero delay: 1421
 * when the controller's app manager is visible, 1422 otherwise.
 */
package com.uc.browser.download;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.util.system.AppInfo;

final class WifiOnlyTaskCheck implements Runnable {
	final DownloadController owner;
	final boolean wifiOnly;

	WifiOnlyTaskCheck(DownloadController controller, boolean wifiOnly) {
		this.owner = controller;
		this.wifiOnly = wifiOnly;
	}
	
    @Override
    public final void run() {
        if (this.wifiOnly && AppInfo.isNetworkConnected()) {
            SettingModel.getBooleanValueByKey("TaskWifiOnly");
            if (DownloadTaskManager.getPendingTaskIds().size() > 0) {
                Message msg = new Message();
                if (this.owner.isAppManagerVisible()) {
                    msg.what = 1421;
                } else {
                    msg.what = 1422;
                }
                DownloadController.mDispatcher.sendDelayed(msg, 0L);
            }
		}
    }
}
