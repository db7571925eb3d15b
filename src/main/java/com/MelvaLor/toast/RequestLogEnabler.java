/*
 * Main-thread Runnable posted by the DebugManager constructor when traffic debugging is on at
 * start; it shows the page-session toast and sets OPEN_REQUEST_LOG.
 */
package com.MelvaLor.toast;

import com.uc.browser.webwindow.WebSettingsManager;

final class RequestLogEnabler implements Runnable {
   final DebugManager owner;

   RequestLogEnabler(DebugManager owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.getPageSession().showToast();
      WebSettingsManager.getInstance().setBoolSetting("OPEN_REQUEST_LOG", true);
   }
}
