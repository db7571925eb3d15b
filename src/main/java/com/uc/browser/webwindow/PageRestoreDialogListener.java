/*
 * Handles the banner that offers to reopen saved pages, acting on the host's cacheManager. The
 * positive button restores the saved windows, and dismissal drops the saved state so it can no
 * longer be restored from this offer.
 */
package com.uc.browser.webwindow;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class PageRestoreDialogListener implements BannerListener {
   final WebWindowHost host;

   PageRestoreDialogListener(WebWindowHost webWindowHost) {
      this.host = webWindowHost;
   }

   @Override
   public final void onBannerDismissed(int bannerId, boolean status) {
      // With savedState null, a later hasPendingHistory check on that manager reports false.
      if (this.host.cacheManager != null) {
         this.host.cacheManager.savedState = null;
      }

   }

   @Override
   public final void onBannerButtonClicked(BannerManager bannerManager, int bannerId, int buttonId) {
      if (BannerItem.POSITIVE_ID == buttonId && this.host.cacheManager != null) {
         WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
         // When the current window is in hiddenMode, restoration goes through
         // restoreHiddenWindows, which marks every saved window invisible; otherwise all windows
         // are restored normally.
         if (webWindow != null && webWindow.hiddenMode) {
            this.host.cacheManager.restoreHiddenWindows();
         } else {
            this.host.cacheManager.restoreAll();
         }
      }

      // The banner is removed after any button, positive or not.
      bannerManager.remove(bannerId, false, false);
   }
}
