/*
 * Counts visits to facebook.com hosts and decides when to show the add-to-homescreen guide. A
 * visit counts only if more than 12 hours have passed since the last counted one. Once a stored
 * flag time is at least 7 days old, the guide shows first at 10 counted visits. It shows again at
 * 30 visits once 14 days have passed since the first showing, which also switches the guide off.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;

final class FacebookHomescreenGuideTask implements Runnable {
    final WebWindowPageClient owner;

    FacebookHomescreenGuideTask(WebWindowPageClient webWindowPageClient) {
        owner = webWindowPageClient;
    }

    @Override
    public final void run() {
        WebWindowHost webwindowcontroller;
        webwindowcontroller = owner.controller;
        if (SettingModel.getBooleanValueByKey("flag_need_guide_add_facebook_to_homescreen", true)) {
            WebWindow webwindow = WebWindowHost.getCurrentWebWindow();
            if (webwindow != null) {
                long l = System.currentTimeMillis();
                int i = SettingModel.getIntValueByKey("visit_facebook_times", 0);
                String s = URLUtil.getHostFromUrl(webwindow.getCurrentUrl());
                if (s != null && s.contains("facebook.com")) {
                    // Example: a visit 13 hours after the last counted one gives 46,800,000 ms,
                    // above the 43,200,000 limit, so the count and timestamp update; a visit after
                    // 11 hours changes nothing.
                    long l1 = Math.abs(l - SettingModel.getLongValueByKey("last_visit_facebook_time", 0L));
                    if (l1 > 43200000L) {
                        i++;
                        SettingModel.setIntValueByKey("visit_facebook_times", i);
                        SettingModel.setLongValueByKey("last_visit_facebook_time", l);
                    }
                }
                if (Math.abs(l - SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb")) >= 604800000L) {
                    long l2 = SettingModel.getLongValueByKey("last_guide_add_facebook_to_homescreen_time", 0L);
                    // A stored time of 0 means the guide has not been shown. The first showing
                    // saves its time so the later branch can measure 14 days from it.
                    if (0L == l2 && i >= 10) {
                        webwindowcontroller.getFootmarkHandler().guideAddFacebookToHomescreen();
                        SettingModel.setLongValueByKey("last_guide_add_facebook_to_homescreen_time", l);
                        StatsModel.addCustomStats("lyn_14");
                    } else if (l2 > 0L && 1209600000L < Math.abs(System.currentTimeMillis() - l2) && i >= 30) {
                        webwindowcontroller.getFootmarkHandler().guideAddFacebookToHomescreen();
                        SettingModel.setBooleanValueByKey("flag_need_guide_add_facebook_to_homescreen", false);
                        StatsModel.addCustomStats("lyn_14");
                    }
                }
            }
        }
    }
}
