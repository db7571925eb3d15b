package com.uc.browser.filemanager.view;

import com.uc.browser.file.dialog.FileMenuActions;

final class ShowPageTask implements Runnable {
  
  final GridCollectSelectedTask task;
  
  ShowPageTask(GridCollectSelectedTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // The task belongs to an ImageGridView, whose context and data source are used.
    FileMenuActions.showBatchDeleteDialog(task.result, task.owner.getContext(), task.owner.getDataSource(), 101);
  }
}
