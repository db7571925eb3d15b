/*
 * Reads and resets one addon's stored options in SettingModel, where every key is the prefix aid
 * followed by a fixed suffix such as "id" or "safe_level".
 */
package com.uc.addon.adapter;

import com.MelvaLor.model.SettingModel;
import com.uc.addon.engine.AddonOptions;

public final class AddonSettings {

    public static AddonOptions loadConfig(String aid) {
        // A missing or empty id entry means nothing is stored, so null is returned.
        String id = SettingModel.getValueByKey(aid + "id");
        if (id == null || id.length() == 0) {
            return null;
        }
        AddonOptions options = new AddonOptions();
        // Non-numeric text falls back to 0, e.g. " 12 " gives 12 and "abc" gives 0.
        options.level = parseIntOrZero(SettingModel.getValueByKey(aid + "safe_level"));
        options.count = parseIntOrZero(SettingModel.getValueByKey(aid + "api_level"));
        options.enabled = SettingModel.getBooleanValueByKey(aid + "isEnable");
        options.verbose = SettingModel.getBooleanValueByKey(aid + "isNeedShowTips");
        return options;
    }

    public static void clearConfig(String aid) {
        if (aid != null) {
            String id = SettingModel.getValueByKey(aid + "id");
            if (id != null && id.length() != 0) {
                // Blanking id makes loadConfig return null afterwards; the other keys get reset
                // values, with isEnable set to "1" and the tips flag to "0".
                SettingModel.setValueByKey(aid + "id", "");
                SettingModel.setValueByKey(aid + "safe_level", "0");
                SettingModel.setValueByKey(aid + "isEnable", "1");
                SettingModel.setValueByKey(aid + "isNeedShowTips", "0");
                SettingModel.setValueByKey(aid + "api_level", "0");
                setTipsShown(aid, false);
            }
        }
    }

    public static void setTipsShown(String aid, boolean shown) {
        String value = shown ? "1" : "0";
        SettingModel.setValueByKey(aid + "isShowedTips", value);
    }

    /**
     * Trims first; null, blank or unparsable input gives 0.
     */
    private static int parseIntOrZero(String value) {
        if (value != null) {
            value = value.trim();
            if (value.length() != 0) {
                try {
                    return Integer.parseInt(value, 10);
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }

}
