package com.uc.browser.download.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Values of download_group: 0 the user's own downloads, 1 app upgrades, 2 plug-ins, 3 videos.
 * The download window lists the first two.
 */
public final class TaskGroups {
    public static final int USER = 0;
    public static final int APP_UPGRADE = 1;

    private TaskGroups() {
    }

    public static boolean isUserGroup(int group) {
        return group == USER;
    }

    public static boolean isListGroup(int group) {
        return group == USER || group == APP_UPGRADE;
    }

    public static List getVisibleGroups() {
        List groups = new ArrayList();
        groups.add(Integer.valueOf(USER));
        groups.add(Integer.valueOf(APP_UPGRADE));
        return groups;
    }
}
