/*
 * Runnable that moves input focus to the launcher view held in LauncherController's static field.
 */
package com.uc.browser.launcher.home;

final class FocusTask implements Runnable {
   final LauncherController controller;

   FocusTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      LauncherController.launcherView.requestFocus();
   }
}
