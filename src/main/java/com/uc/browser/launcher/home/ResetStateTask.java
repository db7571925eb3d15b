/*
 * Runnable that sets the controller's loadState back to 1 when run.
 */
package com.uc.browser.launcher.home;

final class ResetStateTask implements Runnable {
   final LauncherController controller;

   ResetStateTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      this.controller.loadState = 1;
   }
}
