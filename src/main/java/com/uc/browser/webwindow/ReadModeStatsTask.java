/*
 * Records read-mode stats for one url's host. When the white-list check on the host plus "&*"
 * returns 0, ydyd_1 is logged. ydyd_2 is also logged if PrereadOptions is 1 or 3 and
 * EnablePreloadReadMode is 1.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;

final class ReadModeStatsTask implements Runnable {
    final WebWindowPageClient owner;
    final String url;

    ReadModeStatsTask(WebWindowPageClient webWindowPageClient, String s) {
        owner = webWindowPageClient;
        url = s;
    }

    @Override
    public final void run() {
        if (AccessControlMgr.isDomainAndKeywordInReadModeWhiteList((new StringBuilder()).append(URLUtil.getHostFromUrl(url)).append("&*").toString()) == 0) {
            StatsModel.addCustomStats("ydyd_1");
            if (("1".equals(SettingModel.getValueByKey("PrereadOptions")) | "3".equals(SettingModel.getValueByKey("PrereadOptions"))) & "1".equals(SettingModel.getValueByKey("EnablePreloadReadMode"))) {
                StatsModel.addCustomStats("ydyd_2");
            }
        }
    }
}
