/*
 * Holds the shared id-to-addon map and the Context for built-in addons. It also creates the
 * AddonCacheLoader, which reads and fills both through this object.
 */
package com.uc.addon.adapter;

import android.content.Context;

import com.uc.addon.engine.AddonProvider;

import java.util.HashMap;

public final class AddonRegistry {

    private static final String[] BUILTIN_ADDON_IDS = {"qrcd", "clpb", "thdm", "rdm", "scsht", "vce", "adb", "rfsh", "fetion_share", "uaswitcher", "ucdesktopwidget", "shr_inter", "search_in_page", "facebookua"};

    public AddonProvider addonProvider;

    HashMap addons;

    Context context;

    public AddonRegistry(Context context) {
        this.addons = new HashMap();
        this.addonProvider = new AddonCacheLoader(this);
        this.context = context;
    }
}
