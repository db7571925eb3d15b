/*
 * Runnable that, when run, passes its stored controller to the static
 * LauncherController.finishLoading call.
 */
package com.uc.browser.launcher.home;

final class AfterLoadTask implements Runnable {
   final LauncherController controller;

   AfterLoadTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      LauncherController.finishLoading(this.controller);
   }
}
