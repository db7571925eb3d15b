/*
 * Handles the two outcomes of a task dialog. The button whose id is AbstractDialog.closeButtonId
 * calls notifyTaskStatus for the request and task. Any other button deletes the task, removes the
 * pending request from the panel and reports a user cancel to it. Either way the dialog is
 * dismissed and true returned.
 */
package com.uc.browser.download;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class TaskCancelDialogListener implements OnDialogKeyCodeFilter {
    final DownloadCreator panel;
    final int requestCode;
    final DownloadTaskData taskInfo;
    final DialogWrapper dialog;

    TaskCancelDialogListener(final DownloadCreator panel, final int requestCode, final DownloadTaskData taskInfo, final DialogWrapper dialog) {
        super();
        this.panel = panel;
        this.requestCode = requestCode;
        this.taskInfo = taskInfo;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        if (n == AbstractDialog.closeButtonId) {
            final DownloadController taskManager = this.panel.taskManager;
            DownloadTaskManager.notifyTaskStatus(this.requestCode, this.taskInfo.getInt("download_taskid"));
        }
        else {
            final DownloadController taskManager2 = this.panel.taskManager;
            DownloadController.deleteTask(this.taskInfo.getInt("download_taskid"), false);
            // Removed from taskByRequestId before the cancel is reported; a request no longer
            // there gets no notice.
            final DownloadRequestInfo downloadRequestInfo = (DownloadRequestInfo) this.panel.taskByRequestId.remove(this.requestCode);
            if (downloadRequestInfo != null) {
                downloadRequestInfo.notifyChange(CreateTaskResult.CREATE_TASK_FAIL_USER_CANCEL);
            }
        }
        // Dismissed on every button.
        this.dialog.dismiss();
        return true;
    }
}
