/*
 * Records addon-manager statistics per package and key, and getToken supplies "c0"; saving that
 * key for either of two specific packages also adds a package-specific custom stat.
 */
package com.uc.addon.adapter;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.SettingsStore;

public final class AddonStatsReporter implements SettingsStore {
    @Override
    public final void save(String name, String key) {
        // A null name or key records nothing.
        if (name != null && key != null) {
            StatsModel.addAddonMgrStat(name, key);
            if (key == "c0") {
                if (name.equals("com.xunlei.downloadprovider")) {
                    StatsModel.addCustomStats("xunleic0");
                } else if (name.equals("com.uc.addon.facebook")) {
                    StatsModel.addCustomStats("fbc0");
                }
            }
        }
    }

    @Override
    public final String getToken() {
        return "c0";
    }
}
