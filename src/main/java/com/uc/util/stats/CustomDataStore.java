package com.uc.util.stats;

import com.MelvaLor.model.SettingFlags;

/** Keeps a piece of custom data under its key (in the setting flags) until it is saved again. */
public final class CustomDataStore {
    private CustomDataStore() {
    }

    public static void save(String key, String value) {
        SettingFlags.setStringValue(key, value);
    }
}
