/*
 * On the close button id, asks DownloadTaskManager to scan the task with itemId. Every button then
 * dismisses the dialog and reports it as handled by returning true.
 */
package com.uc.browser.download;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DismissListener implements OnDialogKeyCodeFilter {
    final DownloadCreator owner;
    final int itemId;
    
    DismissListener(final DownloadCreator owner, final int itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }
    
    @Override
    public final boolean onButtonCheck(final AbstractDialog dialog, final int n) {
        if (AbstractDialog.closeButtonId == n) {
            final DownloadController taskManager = owner.taskManager;
            DownloadTaskManager.scanTask(itemId);
        }
        dialog.dismiss();
        return true;
    }
}
