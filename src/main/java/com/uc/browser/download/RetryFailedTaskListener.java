package com.uc.browser.download;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/** The retry dialog of a failed task: the yes button retries it; every button closes the dialog. */
final class RetryFailedTaskListener implements OnDialogKeyCodeFilter {
    final DownloadCreator helper;
    final int taskId;

    RetryFailedTaskListener(DownloadCreator helper, int taskId) {
        this.helper = helper;
        this.taskId = taskId;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            DownloadTaskData task = DownloadTaskManager.getTask(taskId);
            if (task != null) {
                DownloadController.retryTask(task);
            }
        }
        dialog.dismiss();
        return true;
    }
}
