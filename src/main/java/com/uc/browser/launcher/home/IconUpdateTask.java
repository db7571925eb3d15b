/*
 * Creates a web view when the web window factory is not initialized or the icon cache has not
 * received all icons; otherwise it does nothing.
 */
package com.uc.browser.launcher.home;

import com.MelvaLor.model.IconCache;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindowFactory;

final class IconUpdateTask implements Runnable {
   final LauncherController controller;

   IconUpdateTask(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      boolean factoryReady = WebWindowFactory.isInitialized();
      boolean iconsLoaded = IconCache.getInstance().hasReceivedAllIcons();
      if(!factoryReady || !iconsLoaded) {
         WebViewController webView = (new WebWindowFactory(this.controller.context)).create();
         // When icons are missing, IconUpdateCallback is attached before onError is called, so the
         // results reach the cache. When icons are present but the factory is not ready, the new
         // view is only refreshed.
         if(!iconsLoaded) {
            webView.setChromeListener(new IconUpdateCallback(this, webView));
            webView.onError();
         } else {
            webView.refresh();
         }
      }

   }
}
