/*
 * Records a stats event that depends on mode. For any mode except 2 it then re-enables the task
 * held in action through DownloadTaskManager.setTaskEnabled. Mode 2 instead runs the confirm
 * callback and counts its uses in a setting.
 */
package com.uc.browser.download;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;

final class CancelCreateRunnable extends ModeRunnable {
    final Runnable onConfirm;
    final DownloadController owner;
    final int action;
    
	CancelCreateRunnable(DownloadController controller, Runnable confirm, int i) {
		this.owner = controller;
		this.onConfirm = confirm;
		this.action = i;
	}

    @Override
    public final void run() {
        switch (mode) {
            // Mode 1 picks the stats key by isMobile. It then leaves the switch and still
            // re-enables the task below.
            case 1:
                if (isMobile) {
                    StatsModel.addCustomStats("knnowf_04");
                    break;
                }
                StatsModel.addCustomStats("knnowf_02");
                break;
                
            case 2:
            	this.onConfirm.run();
				StatsModel.addCustomStats("knnowf_03");
                if (SettingFlags.increase("flag_download_cancel_create_2g3g_count") == 3) {
                    DownloadController.doNothing();
                }
            	return;
        }
        
        DownloadTaskManager.setTaskEnabled(action, true);
    }
}
