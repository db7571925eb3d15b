/*
 * Carries out a task action, picked by its action code, when the button whose id is
 * AbstractDialog.closeButtonId is pressed; it always returns false.
 */
package com.uc.browser.download;

import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class TaskActionDialogListener implements OnDialogKeyCodeFilter
{
    final DownloadCreator panel;
    final int action;
    final DownloadTaskData taskInfo;

    TaskActionDialogListener(final DownloadCreator panel, final int action, final DownloadTaskData taskInfo) {
        super();
        this.panel = panel;
        this.action = action;
        this.taskInfo = taskInfo;
    }

    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        if (AbstractDialog.closeButtonId == n) {
            // Action codes other than 82 and 83 do nothing.
            switch (this.action) {
                // Action 82 deletes the task and adds a new one for its full_url in the save path.
                // The new task gets the old task's parameters copied in and the ucmobile product
                // tag.
                case 82: {
                    final DownloadController taskManager = this.panel.taskManager;
                    DownloadController.deleteTask(this.taskInfo.getInt("download_taskid"), true);
                    final String extra = this.taskInfo.getExtra("full_url");
                    final String fileNameFromUrl = URLUtil.getFileNameFromUrl(extra);
                    final DownloadTaskData create = DownloadTaskData.create(extra, StoragePathHelper.getSavePath(), fileNameFromUrl, 1, 0);
                    // If create returns null no task is added, but uiu03 is still recorded.
                    if (create != null) {
                        IncrementUpgradeHandler.copyTaskParams(create, this.taskInfo);
                        create.setExtra("download_product_name", "ucmobile");
                        final DownloadController taskManager2 = this.panel.taskManager;
                        DownloadTaskManager.addTask(create, false, true);
                    }
                    StatsModel.addCustomStats("uiu03");
                    break;
                }
                // Action 83 only calls postTaskSync.
                case 83: {
                    final DownloadController taskManager = this.panel.taskManager;
                    DownloadController.postTaskSync();
                    break;
                }
            }
        }
        return false;
    }
}
