/*
 * Background thread that turns the shared model item list into widgets and posts each one to the
 * controller's handler for binding, sleeping 20 ms between items. After the list, it posts
 * PostLoadTask and LoadAppCenterTask, each with a 20 ms delay. It then marks loading finished
 * whether or not a list existed.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.registry.ItemFactoryRegistry;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget.BaseLauncherWidget;

import java.util.ArrayList;

final class LoadCellsThread extends Thread {
   final LauncherController controller;

   LoadCellsThread(LauncherController controller, String name) {
      super(name);
      this.controller = controller;
   }

   @Override
   public final void run() {
      ArrayList sharedList = DefaultLauncherModel.getShared();
      if(sharedList != null) {
         for(int i = 0; i < sharedList.size(); ++i) {
            try {
               LauncherItem item = (LauncherItem)sharedList.get(i);
               if(item != null && this.controller.itemRegistry != null) {
                  ItemFactoryRegistry registry = this.controller.itemRegistry;
                  BaseLauncherWidget widget = ItemFactoryRegistry.createItem(item);
                  // An item of type 4 sets dataLoaded before the rest of the list has been
                  // processed.
                  if(item.type == 4) {
                     LauncherController.dataLoaded = true;
                  }

                  this.controller.getHandler().post(new PostCellTask(this, item, widget));
               }
            } catch (Throwable e) {
               ;
            }

            try {
               Thread.sleep(20L);
            } catch (Exception e) {
               ;
            }
         }

         // Both follow-up tasks are posted only after every PostCellTask for the list has been
         // posted.
         this.controller.getHandler().postDelayed(new PostLoadTask(this), 20L);
         this.controller.getHandler().postDelayed(new LoadAppCenterTask(this), 20L);
      }

      // This also runs when getShared returned null, so a missing list still ends the load.
      LauncherController.finishLoadCells(this.controller);
      LauncherController.dataLoaded = true;
   }
}
