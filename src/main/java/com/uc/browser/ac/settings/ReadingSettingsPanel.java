/*
 * Settings page of page type 7, titled with theme string 1948. The constructor applies themed
 * content padding. On item changes, four keys open a popup for the item, two keys send the new
 * value to the inherited callback's setValue, and other keys get only the superclass handling.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class ReadingSettingsPanel extends SettingsWindow {
    public ReadingSettingsPanel(Context context, SettingsHost host) {
        super(context, host);

        ThemeManager.getInstance().getTheme();
        int paddingLR = (int)ThemeResources.getDimension(R.dimen.setting_item_padding_left_right);
        int paddingTB = (int)ThemeResources.getDimension(R.dimen.setting_item_padding_top_bottom);

        // Padding is skipped if the inherited settingView is null.
        if (settingView != null) {
            settingView.setContentPadding(paddingLR, paddingLR, paddingTB);
        }
    }

    @Override
    protected final int getPageType() {
        return 7;
    }

    @Override
    protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(1948);
    }

    @Override
    public final void onItemChanged(SettingItem item) {
        // The superclass handling runs before any per-key branch.
        super.onItemChanged(item);
        String key = item.key;
        if ("KEY_CLOUDACCELERATE".equals(key)) {
            showItemPopup(item);
        } else if ("ImageQuality".equals(key)) {
            showItemPopup(item);
        } else if ("LayoutStyle".equals(key)) {
            showItemPopup(item);
        } else if ("PrereadOptions".equals(key)) {
            showItemPopup(item);
        } else if ("EnablePreloadReadMode".equals(key)) {
            callback.setValue(key, item.value);
        } else if ("PagePreferSimple".equals(key)) {
            callback.setValue(key, item.value);
        }
    }

    public static void resetStatic() {
    }

    @Override
    public final void refreshItems() {
        super.refreshItems();
    }
}
