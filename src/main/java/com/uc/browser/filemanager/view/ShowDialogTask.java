/*
 * Runs on the list's handler after selection is collected and opens the batch delete dialog for
 * the gathered items.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.file.dialog.FileMenuActions;

final class ShowDialogTask implements Runnable {
    final CollectSelectedTask task;

    ShowDialogTask(CollectSelectedTask task){
        this.task = task;
    }
    
    public void run() {
        FileMenuActions.showBatchDeleteDialog(task.selected, task.owner.context, task.owner.getDataSource(),
                101);
    }
}
