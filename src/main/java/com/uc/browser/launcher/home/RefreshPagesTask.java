/*
 * Runnable that runs LauncherController.updateCellLayout again for the stored controller.
 */
package com.uc.browser.launcher.home;

final class RefreshPagesTask implements Runnable {
   final LauncherController controller;

   RefreshPagesTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      LauncherController.updateCellLayout(this.controller);
   }
}
