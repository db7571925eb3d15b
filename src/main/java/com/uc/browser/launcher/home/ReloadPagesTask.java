/*
 * Runnable that refreshes the launcher pages first and then the app center for the stored
 * controller.
 */
package com.uc.browser.launcher.home;

final class ReloadPagesTask implements Runnable {
   final LauncherController controller;

   ReloadPagesTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      LauncherController.refreshPages(this.controller);
      LauncherController.refreshAppCenter(this.controller);
   }
}
