/*
 * Web view event listener that, once all icons arrive, stores the received map in the shared icon
 * cache and then refreshes the web view it was created for.
 */
package com.uc.browser.launcher.home;

import com.MelvaLor.model.IconCache;
import com.uc.browser.webwindow.ChromeEventListener;
import com.uc.browser.webwindow.WebViewController;

import java.util.HashMap;

final class IconUpdateCallback extends ChromeEventListener {
   final IconUpdateTask task;
   final WebViewController webView;

   IconUpdateCallback(IconUpdateTask task, WebViewController webView) {
      super();
      this.task = task;
      this.webView = webView;
   }

   @Override
   public final void onAllIconsReceived(HashMap params) {
      // The superclass handling runs first, then the cache update, so the refresh that follows
      // draws the new icons.
      super.onAllIconsReceived(params);
      IconCache.getInstance().updateAll(params);
      this.webView.refresh();
   }
}
