/*
 * Reacts to download-service events, but only for task data of download_type 9. On event 9 it
 * strips a trailing .tmp from wallet APK names, renames the task, records a stat, queues an MD5 of
 * the file and stores success flags. On event 10 it only records a stat for wallet downloads.
 */
package com.uc.shopping;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.download.service.TaskListener;
import com.uc.util.assistant.TaskScheduler;

final class AlipayDownloadEventListener implements TaskListener {
    final AlipayDownloadWatcher owner;

    AlipayDownloadEventListener(AlipayDownloadWatcher alipayDownloadWatcher) {
        this.owner = alipayDownloadWatcher;
    }

    @Override // com.uc.browser.download.service.TaskListener
    public final void onEvent(int i, Object obj) {
        // Null objects and task data of any other type are dropped. Objects that are not
        // DownloadTaskData pass this check, but then match no branch that acts.
        if (obj == null || ((obj instanceof DownloadTaskData) && ((DownloadTaskData) obj).getInt("download_type") != 9)) {
            return;
        }
        switch (i) {
            case 9:
                if (obj instanceof DownloadTaskData) {
                    DownloadTaskData downloadTaskData = (DownloadTaskData) obj;
                    String string = downloadTaskData.getString("download_taskname");
                    if (string.endsWith(".tmp") && string.startsWith("alipay_wallet_")) {
                        // Only the last .tmp is cut. For example, alipay_wallet_8.3.apk.tmp
                        // becomes alipay_wallet_8.3.apk.
                        string = string.substring(0, string.lastIndexOf(".tmp"));
                        DownloadTaskCenter.getInstance();
                        DownloadTaskManager.renameTask(downloadTaskData.getInt("download_taskid"), string);
                        StatsModel.addCustomStats("gw_zx03");
                        // Hashing is posted to TaskScheduler queue 1 and runs 500 ms later, not on
                        // this callback's thread.
                        TaskScheduler.postDelayed(1, new ApkMd5Task(this.owner, downloadTaskData), 500L);
                    }
                    // These flags are set for every type-9 task that reaches event 9, not only
                    // wallet files. The stored name is the stripped one when a .tmp was removed.
                    SettingFlags.setBoolean("ali_silent_download_success", true);
                    SettingFlags.setStringValue("ali_silent_download_filename", string);
                    return;
                }
                return;
            case 10:
                if ((obj instanceof DownloadTaskData) && ((DownloadTaskData) obj).getString("download_taskname").startsWith("alipay_wallet_")) {
                    StatsModel.addCustomStats("gw_zx012");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
