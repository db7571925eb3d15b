/*
 * Runnable that calls refreshIcons on the stored controller when run.
 */
package com.uc.browser.launcher.home;

final class RefreshTask implements Runnable {
   final LauncherController controller;

   RefreshTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      this.controller.refreshIcons();
   }
}
