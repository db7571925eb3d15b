/*
 * Runnable posted by LoadCellsThread after cell loading. When the app center is enabled, it adds
 * each app center record to the controller.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;

import java.util.Iterator;

final class LoadAppCenterTask implements Runnable {
   final LoadCellsThread thread;

   LoadAppCenterTask(LoadCellsThread thread) {
      this.thread = thread;
   }

   @Override
   public final void run() {
      LauncherController controller = this.thread.controller;
      if(LauncherController.isAppCenterEnabled()) {
         Iterator iterator = LauncherAppCenterModel.getRecordList().iterator();

         while(iterator.hasNext()) {
            AppCenterItem nextItem = (AppCenterItem)iterator.next();
            // Null records are skipped. When the app center is disabled, nothing is added at all.
            if(nextItem != null) {
               this.thread.controller.addAppCenterItem(nextItem);
            }
         }
      }

   }
}
