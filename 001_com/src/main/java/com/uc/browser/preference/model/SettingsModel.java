package com.uc.browser.preference.model;

import com.uc.browser.ac.settings.SettingItem;

import java.util.ArrayList;
import java.util.List;

/** The items a SettingListView shows, in order; refresh shows each item's value again. */
public class SettingsModel {
    public List items = new ArrayList();

    public void refresh() {
        for (Object item : items) {
            SettingItem settingItem = (SettingItem) item;
            if (settingItem.value != null) {
                settingItem.setValue(settingItem.value);
            }
        }
    }
}
