/*
 * Handles a banner whose positive button sends message 1249 with the argument "pic_enter3". Any
 * button removes the banner.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class PicDialogListener implements BannerListener {
   final WebWindowHost host;

   PicDialogListener(WebWindowHost webWindowHost) {
      this.host = webWindowHost;
   }

   @Override
   public final void onBannerButtonClicked(BannerManager bannerManager, int bannerId, int buttonId) {
      if (buttonId == BannerItem.POSITIVE_ID) {
         MessageDispatcher.sendMessage(1249, 0, 0, "pic_enter3");
      }

      bannerManager.remove(bannerId, true, false);
   }

   @Override
   public final void onBannerDismissed(int bannerId, boolean status) {
      // Only a dismissal with status true records "pic_close", sets the host's mForceFlag and
      // stores getSavedFlowLimit() plus one in a setting flag; a status-false dismissal changes
      // nothing.
      if (status) {
         StatsModel.addCustomStats("pic_close");
         this.host.mForceFlag = true;
         SettingFlags.setLongValue("878e6e042490028f2665ced53e45c0de",
                 WebWindowHost.getSavedFlowLimit() + 1);
      }

   }
}
