package com.uc.browser;

import com.MelvaLor.model.SettingModel;

/** The build's custom switches ("custom_*" keys), kept with the other settings. */
public final class CustomConfig {
    private CustomConfig() {
    }

    public static String getValue(String key) {
        return SettingModel.getValueByKey(key);
    }
}
