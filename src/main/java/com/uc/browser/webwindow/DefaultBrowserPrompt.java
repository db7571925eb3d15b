/*
 * Decides whether to show a banner asking the user to make this browser the default, and shows it
 * on the current web window. Nothing is shown when the browser already is the default. The
 * decision uses a shown-times counter and a last-shown day kept in SettingModel. After an upgrade,
 * older values are first moved there from SettingFlags. Each banner shown adds one to the counter,
 * stores today's day number and records a stats event.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.defaultbrowser2.DefaultBrowserHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemHelper;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;

final class DefaultBrowserPrompt implements Runnable {
   final WebWindowHost host;

   DefaultBrowserPrompt(WebWindowHost webWindowHost) {
      this.host = webWindowHost;
   }

   @Override
   public final void run() {
      boolean shouldShow = true;
      DefaultBrowserHelper defaultBrowserHelper = DefaultBrowserHelper.getInstance();
      if (!defaultBrowserHelper.isOwnDefault()) {
         // move the counters kept in the old flags into the setting model
         if (SystemHelper.isUpgraded(defaultBrowserHelper.context)) {
            int counter = SettingFlags.getCounter("show_set_default_browser_dialog_times");
            // -1 marks a value already moved. Writing -1 back stops a later run from copying it
            // again over newer counts.
            if (counter != -1) {
               SettingModel.setIntValueByKey("CounterFlagShowSetDefaultBrowserDialogTimes",
                       counter);
               SettingFlags.setCounterValue("show_set_default_browser_dialog_times", -1);
            }

            long lastTime = SettingFlags.getLongValue("show_set_default_browser_dialog_last_time");
            if (lastTime != -1L) {
               SettingModel.setLongValueByKey("FlagShowSetDefaultBrowserDialogLastDay", lastTime);
               SettingFlags.setLongValue("show_set_default_browser_dialog_last_time", -1L);
            }
         }

         int shownTimes = SettingModel.getIntValueByKey("CounterFlagShowSetDefaultBrowserDialogTimes",
                 0);
         if (shownTimes == 0) {
            // first prompt: more than three days after the stored time and at least ten starts
            long firstTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
            // 259200000 ms is three days. Because of Math.abs, a stored time more than three days
            // in the future also passes. A zero or negative stored time blocks the prompt.
            if (firstTime > 0L && Math.abs(System.currentTimeMillis() - firstTime) > 259200000L) {
               if (Integer.valueOf(SettingModel.getValueByKey("StartAppCount")).intValue() < 10) {
                  shouldShow = false;
               }
            } else {
               shouldShow = false;
            }
         } else {
            long lastDay = SettingModel
                    .getLongValueByKey("FlagShowSetDefaultBrowserDialogLastDay", 0L);
            // Both values are whole days since the epoch (milliseconds divided by 86400000), the
            // same unit that is stored after a banner is shown.
            long daysSinceLast = System.currentTimeMillis() / 86400000L - lastDay;
            // Later prompts wait longer: 7 days after one showing, 21 days after two, and 30 days
            // after three or more.
            if (shownTimes == 1) {
               if (daysSinceLast < 7L) {
                  shouldShow = false;
               }
            } else if ((shownTimes != 2 || daysSinceLast < 21L)
                    && (shownTimes <= 2 || daysSinceLast < 30L)) {
               shouldShow = false;
            }
         }
      } else {
         shouldShow = false;
      }

      if (shouldShow) {
         WebWindowDialogs footmarkHandler = this.host.getFootmarkHandler();
         WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
         // The counter and day are updated whenever a current window exists, even if build()
         // returns null and no banner appears.
         if (webWindow != null) {
            ThemeManager.getInstance().ensureLoaded();
            String title = ThemeResources.getString(29);
            String message = ThemeResources.getString(30);
            BannerBuilder builder = webWindow.createBannerBuilder(WebWindowDialogs.ID_ALWAYS_ASK);
            builder.text = title;
            builder.positiveText = message;
            builder.listener = new BannerActionListener(footmarkHandler);
            BannerItem item = builder.build();
            if (item != null) {
               webWindow.showBanner(item, 10000);
            }

            SettingModel.setIntValueByKey("CounterFlagShowSetDefaultBrowserDialogTimes",
                    SettingModel.getIntValueByKey("CounterFlagShowSetDefaultBrowserDialogTimes", 0) + 1);
            SettingModel.setLongValueByKey("FlagShowSetDefaultBrowserDialogLastDay",
                    System.currentTimeMillis() / 86400000L);
            StatsModel.addCustomStats("tk_mr_no");
         }
      }

   }
}
