/*
 * Runs with mode and isMobile set on it beforehand, as CheckBoxConfirmListener does. Mode 1 logs a
 * stat chosen by isMobile, and mode 2 logs one and stops. Mode 1 and every other mode then
 * re-enable taskType.
 */
package com.uc.browser.download;

import com.MelvaLor.model.StatsModel;

final class WifiStatsRunnable extends ModeRunnable {
	final DownloadController page;
	final int taskType;
	
	
	WifiStatsRunnable(DownloadController downloadcontroller, int i) {
		page = downloadcontroller;
		taskType = i;
	}

	public final void run() {
        switch(mode) {
        case 1:
            if(isMobile)
                StatsModel.addCustomStats("knnowf_08");
            else
                StatsModel.addCustomStats("knnowf_06");
            break;
        case 2:
        	StatsModel.addCustomStats("knnowf_07");
            return; 
        default:
            break;
        }
        DownloadTaskManager.setTaskEnabled(taskType, true);
    }
}
