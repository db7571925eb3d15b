/*
 * Ties one dialog to a fixed panel, request code and dialog wrapper set at construction.
 * onButtonCheck passes requestCode to the static DownloadTaskManager.scanTask, then closes the
 * same wrapper it was given.
 */
package com.uc.browser.download;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Only the close button rescans the task for requestCode. Every button dismisses the dialog and
 * returns true.
 */
final class TaskDeleteDialogListener implements OnDialogKeyCodeFilter
{
    final DownloadCreator panel;
    final int requestCode;
    final DialogWrapper dialog;

    TaskDeleteDialogListener(final DownloadCreator panel, final int requestCode, final DialogWrapper dialog) {
        super();
        this.panel = panel;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        if (n == AbstractDialog.closeButtonId) {
            final DownloadController taskManager = this.panel.taskManager;
            // The key passed is requestCode, not a task id read from task data as in the cancel
            // listener.
            DownloadTaskManager.scanTask(this.requestCode);
        }
        this.dialog.dismiss();
        return true;
    }
}
