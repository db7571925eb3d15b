/*
 * Runnable that holds a controller and a widget so that controller.applyWidget(widget) can run
 * later on whatever thread executes it.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.widget.BaseLauncherWidget;

final class ApplyCellTask implements Runnable {
   final LauncherController controller;
   final BaseLauncherWidget widget;

   ApplyCellTask(LauncherController controller, BaseLauncherWidget widget) {
      this.controller = controller;
      this.widget = widget;
   }

   @Override
   public final void run() {
      this.controller.applyWidget(this.widget);
   }
}
