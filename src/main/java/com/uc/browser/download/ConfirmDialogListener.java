/*
 * On the close button id, adds the target task through DownloadTaskManager.addTask with both flags
 * true. Every button then dismisses the dialog and reports the event as handled by returning true.
 */
package com.uc.browser.download;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmDialogListener implements OnDialogKeyCodeFilter {
    final DownloadCreator owner;
    final DownloadTaskData target;
    final DialogWrapper callback;
    
    ConfirmDialogListener(final DownloadCreator owner, final DownloadTaskData taskData, final DialogWrapper dialog) {
        this.owner = owner;
        this.target = taskData;
        this.callback = dialog;
    }
    
    @Override
    public final boolean onButtonCheck(final AbstractDialog dialog, final int n) {
        if (AbstractDialog.closeButtonId == n) {
            final DownloadController taskManager = owner.taskManager;
            DownloadTaskManager.addTask(this.target, true, true);
        }
        // Runs for every button, so the dialog closes even when no task is added.
        this.callback.dismiss();
        return true;
    }
}
