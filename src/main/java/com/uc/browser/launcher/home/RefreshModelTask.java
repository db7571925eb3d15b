/*
 * Runnable that saves the default launcher model and then the app center model, each called with
 * true.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;

final class RefreshModelTask implements Runnable {
   final LauncherController controller;

   RefreshModelTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      DefaultLauncherModel.saveSync(true);
      LauncherAppCenterModel.saveAll(true);
   }
}
