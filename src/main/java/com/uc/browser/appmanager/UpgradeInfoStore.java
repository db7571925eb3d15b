package com.uc.browser.appmanager;

import java.util.ArrayList;

/**
 * The apps that have an upgrade waiting (AppDataInfo each), as a snapshot of the list the model
 * keeps in AppManagerData; load() takes a new snapshot.
 */
public final class UpgradeInfoStore {
    private static ArrayList upgradeList = new ArrayList();

    private UpgradeInfoStore() {
    }

    public static synchronized void load() {
        ArrayList current = AppManagerHelper.getUpdateableAppList();
        upgradeList = current == null ? new ArrayList() : new ArrayList(current);
    }

    /** Never null; empty before the first load. */
    public static synchronized ArrayList getUpgradeList() {
        return upgradeList;
    }
}
