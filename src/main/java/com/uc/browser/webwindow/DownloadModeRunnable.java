/*
 * Decides whether a WebWindow shows download mode for a URL. Nothing runs unless the
 * "downloadmodeurl" parameter is non-blank, AppInfo is ready and the window exists. A load not
 * started by the user, whose host makes AccessControlMgr.getAccessible return 0 for
 * "ResDownloadModeList", opens the stats dialog and updates a persisted counter; any other load
 * hides the banner.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.UcParams;
import com.uc.util.system.AppInfo;

final class DownloadModeRunnable implements Runnable {
    final WebWindowHost owner;
    final WebWindow webWindow;
    final String url;
    final boolean fromUser;
    
    DownloadModeRunnable(WebWindowHost webwindowhost, WebWindow webwindow, String s, boolean flag) {
        this.owner = webwindowhost;
        this.webWindow = webwindow;
        this.url = s;
        this.fromUser = flag;
    }

    @Override
    public final void run() {
        int counterValue = 1;
        WebWindowHost webwindowhost = owner;
        WebWindow webwindow = webWindow;
        String s = url;
        boolean check = !fromUser;
        String s1 = UcParams.getParam("downloadmodeurl");
        if(s1 != null && s1.trim().length() != 0 && AppInfo.isReady() && webwindow != null) {
            // fromUser true or a null URL always goes to hideBanner.
            if(check && s != null && AccessControlMgr.getAccessible("ResDownloadModeList", URLUtil.getHostFromUrl(s)) == 0) {
                if(!webwindow.isBannerShown()) {
                    StatsModel.addCustomStats("bl_25");
                }
                webwindow.showStatsDialog(new StatsDialogListener(webwindowhost, s));
                // The counter grows per shown banner; past three the flag is set until 48 hours after the third, then it restarts at one.
                counterValue = SettingFlags.getCounter("E39DB817D6F8EBD6FB7BAA28C28E6E42");
                // A stored -1 becomes 1 without counting this showing.
                if(counterValue == -1) {
                    SettingFlags.setCounterValue("E39DB817D6F8EBD6FB7BAA28C28E6E42", 1);
                    counterValue = 1;
                } else if(counterValue > 3) {
                    if(System.currentTimeMillis() - SettingFlags.getLongValue("49AB0F2F9DD04B6796854F97044097A6") > 172800000L) {
                        SettingFlags.setCounterValue("E39DB817D6F8EBD6FB7BAA28C28E6E42", 1);
                        counterValue = 1;
                    }
                } else {
                    if(!webwindow.isBannerShown()) {
                        // A banner already showing is not counted, but the value is still written
                        // back; reaching exactly 3 stamps the time read by the check above.
                        counterValue++;
                    }
                    SettingFlags.setCounterValue("E39DB817D6F8EBD6FB7BAA28C28E6E42", counterValue);
                    if(counterValue == 3) {
                        SettingFlags.setLongValue("49AB0F2F9DD04B6796854F97044097A6", System.currentTimeMillis());
                    }
                }
                // Only a counter above 3 stays non-zero: stored 2 becomes 3 and gives false, the
                // next run turns 3 into 4 and gives true, and 4 stays true until the stamp is over
                // 172800000 ms old.
                if(counterValue <= 3) {
                    counterValue = 0;
                }
                webwindow.setDownloadModeShown(counterValue != 0);
            } else {
                webwindow.hideBanner();
            }
        }
    }
}
