package com.uc.browser.setup.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.BrowserController;

import java.util.Iterator;
import java.util.Map;

/**
 * Moves the settings an upgrade left behind (SettingModel's upgrade settings file) into the
 * settings model on the first run of an install, and empties that file so they move only once.
 */
public final class UpgradeDataMigrator {
    /** The file SettingModel.setUpgradeSettingValue writes. */
    static final String UPGRADE_PREFS = "upgradefileconfig";

    private UpgradeDataMigrator() {
    }

    public static void migrate() {
        migrate(BrowserController.mContext);
    }

    /**
     * Returns how many settings moved. Only string values with a non-empty key move; the file is
     * emptied either way. Without a context nothing happens.
     */
    static int migrate(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(UPGRADE_PREFS, 0);
        if (prefs == null) {
            return 0;
        }
        Map<String, ?> all = prefs.getAll();
        int moved = 0;
        if (all != null) {
            for (Iterator<? extends Map.Entry<String, ?>> it = all.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, ?> entry = it.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                if (key != null && key.length() != 0 && value instanceof String) {
                    SettingModel.setValueByKey(key, (String) value);
                    moved++;
                }
            }
        }
        prefs.edit().clear().commit();
        return moved;
    }
}
