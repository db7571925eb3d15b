/*
 * Finishes a restore using the controller's loadState. At 5 it only refreshes the layout and
 * resumes both models. Otherwise it hands the restored items to the data listener, resumes and
 * saves both models, and reloads the workspace.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;

import java.util.ArrayList;

final class RestoreTask implements Runnable {
   final LauncherController controller;
   final ArrayList items;

   RestoreTask(LauncherController controller, ArrayList list) {
      this.controller = controller;
      this.items = list;
   }

   @Override
   public final void run() {
      if(this.controller.loadState == 5) {
         // Both branches hold loadState at 4 during the layout work and set it to 1 afterwards.
         this.controller.loadState = 4;
         LauncherController.refreshLayout();
         DefaultLauncherModel.resume();
         LauncherAppCenterModel.endUpdate();
         this.controller.loadState = 1;
      } else {
         this.controller.dataListener.onItemsRestored(this.items);
         DefaultLauncherModel.resume();
         LauncherAppCenterModel.endUpdate();
         DefaultLauncherModel.saveNow();
         LauncherAppCenterModel.save();
         this.controller.loadState = 4;
         LauncherController.reloadWorkspace(this.controller);
         LauncherController.refreshLayout();
         this.controller.loadState = 1;
         // When pendingReload is set, restoreWorkspace runs only after loadState has returned to
         // 1.
         if(this.controller.pendingReload) {
            LauncherController.restoreWorkspace(this.controller);
         }
      }

   }
}
