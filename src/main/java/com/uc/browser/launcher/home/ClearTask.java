/*
 * Runnable that, when run, calls the static LauncherController.clearPendingState.
 */
package com.uc.browser.launcher.home;

final class ClearTask implements Runnable {
   final LauncherController controller;

   ClearTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      LauncherController.clearPendingState();
   }
}
