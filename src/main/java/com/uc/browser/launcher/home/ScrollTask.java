/*
 * Runnable that sends the STATE_MENU event to the controller's state machine, passing the
 * controller and null for the other arguments.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.widget.LauncherStates;

final class ScrollTask implements Runnable {
   final LauncherController controller;

   ScrollTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      this.controller.stateMachine.handleEvent(this.controller, (Object)null, LauncherStates.STATE_MENU, (Object[])null);
   }
}
