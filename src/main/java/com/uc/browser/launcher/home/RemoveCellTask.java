/*
 * Removes one page at a stored index. It notifies the data listener, takes the page's grid out of
 * the workspace, compacts the view's page array, removes the page's indicator icon and updates the
 * page indicator. The listener is notified whenever isValidPage accepts the index, even if the
 * array bound check below then skips the view changes.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.LauncherView;

final class RemoveCellTask implements Runnable {
   final LauncherController controller;
   final int index;

   RemoveCellTask(LauncherController controller, int index) {
      this.controller = controller;
      this.index = index;
   }

   @Override
   public final void run() {
      if(LauncherController.isValidPage(this.index)) {
         this.controller.dataListener.onPageRemoved(this.index);
         LauncherView launcherView = LauncherController.launcherView;
         int index = this.index;
         // A second check against the view's own array keeps the array writes below in range.
         if(index >= 0 && index < launcherView.cellLayouts.length) {
            CellGridLayout cellLayout = launcherView.cellLayouts[index];
            if(cellLayout != null) {
               launcherView.workspace.removeTab(cellLayout);
            }

            // The slot is cleared even when it held no grid.
            launcherView.cellLayouts[index] = null;

            // Shifts later pages down one slot, and the last slot is cleared. For
            // example, with length 4 and index 1, slots 1 and 2 take 2 and 3.
            for(int i = index; i < launcherView.cellLayouts.length - 1; ++i) {
               launcherView.cellLayouts[i] = launcherView.cellLayouts[i + 1];
            }
            launcherView.cellLayouts[launcherView.cellLayouts.length - 1] = null;

            launcherView.removeIconAt(index);
            // The count and the current page are read after the removal, so they match the smaller
            // workspace.
            launcherView.pageIndicator.setPageCount(launcherView.workspace.getChildCount());
            launcherView.pageIndicator.setCurrentPage(launcherView.workspace.getCurrentPage());
         }
      }

   }
}
