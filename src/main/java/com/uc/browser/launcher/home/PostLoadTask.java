/*
 * Last step of cell loading, run from the controller's handler. It clears the shared item list,
 * refreshes the cell layout, leaves edit mode if active, records the workspace page count, sends
 * message 1668 and calls postLoadCells.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.framework.MessageDispatcher;

import java.util.ArrayList;

final class PostLoadTask implements Runnable {
   final LoadCellsThread thread;

   PostLoadTask(LoadCellsThread thread) {
      this.thread = thread;
   }

   @Override
   public final void run() {
      DefaultLauncherModel.setShared((ArrayList)null);
      LauncherController.updateCellLayout(this.thread.controller);
      if(this.thread.controller.isEditing()) {
         this.thread.controller.exitEditMode();
      }

      LauncherController controller = this.thread.controller;
      // The page count is read after updateCellLayout, so it reflects the refreshed layout.
      int childCount = LauncherController.launcherView.workspace.getChildCount();
      LauncherController.updateCellCount(childCount);
      MessageDispatcher dispatcher = LauncherController.mDispatcher;
      MessageDispatcher.sendEmptyMessageDelayed(1668, 0L);
      LauncherController.postLoadCells(this.thread.controller);
   }
}
