package com.uc.browser.filemanager.view;

import com.uc.browser.file.dialog.FileMenuActions;

final class ShowPageTask implements Runnable {
  
  final CollectSelectedTask2 task;
  
  ShowPageTask(CollectSelectedTask2 task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // This assumes task.view is an ImageGridView. Any other type fails the cast.
    FileMenuActions.showBatchDeleteDialog(task.items, ((ImageGridView) task.view).mContext, task.view.getDataSource(), 101);
  }
}
