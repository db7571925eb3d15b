/*
 * Keeps one process-wide manager bound to a SettingsHost, with public lists of setting rows
 * grouped by area. init creates the manager once and getInstance returns it. A static helper picks
 * the visible rows out of any list.
 */
package com.uc.browser.defaultbrowser.item;

import com.uc.browser.ac.settings.SettingsHost;

import java.util.ArrayList;
import java.util.List;

public final class SettingItemManager {
    private static SettingItemManager instance = null;
    public List allItems;
    public List basicItems = null;
    public List advancedItems = null;
    public List securityItems = null;
    public List downloadItems = null;
    public List cacheItems = null;
    public List proxyItems = null;
    public List displayItems = null;
    public List privacyItems = null;
    public List debugItems = null;
    public SettingsHost provider;

    private SettingItemManager(SettingsHost p) {
        this.provider = p;
    }

    /**
     * Only the first call creates the manager; later calls keep the first host and ignore the new
     * one.
     */
    public static void init(SettingsHost p) {
        if (instance == null) {
            instance = new SettingItemManager(p);
        }
    }

    /**
     * Throws a RuntimeException when init has not run yet, so init must come first.
     */
    public static SettingItemManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("call createInstance before use getInstance...");
        }
        return instance;
    }

    /**
     * Builds a new list in input order. A row is kept when flags is 0 or its lowest bit is 1, so
     * flags 17 stays and flags 16 goes. A null input gives an empty list.
     */
    public static List filterVisible(List items) {
        List visibleItems = new ArrayList();
        if (items != null) {
            for (SettingItem item : (List<SettingItem>) items) {
                int flags = item.flags;
                boolean visible;
                if (flags == 0) {
                    visible = true;
                } else if ((flags & 1) == 1) {
                    visible = true;
                } else {
                    visible = false;
                }
                if (visible) {
                    visibleItems.add(item);
                }
            }
        }
        return visibleItems;
    }
}
