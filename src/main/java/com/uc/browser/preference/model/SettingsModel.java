package com.uc.browser.preference.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The items a SettingListView shows, in order (SettingItem views); refresh redraws each of them. */
public class SettingsModel {
    public List items = new ArrayList();

    public void refresh() {
        for (Object item : items) {
            if (item instanceof View) {
                ((View) item).invalidate();
            }
        }
    }
}
