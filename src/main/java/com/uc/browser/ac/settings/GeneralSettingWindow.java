/*
 * Routes changes on the top settings page by item key. Sub-page and dialog entries start a
 * numbered callback action, choice items open a popup, and toggles are written through
 * callback.setValue, often with a stats event. selectedItem is the shared state: onItemChanged
 * records the default browser item before action 12, and updateDefaultBrowser and
 * onProgressChanged2 act only while it holds the matching key. refreshFontSizeItem and
 * refreshTrafficSaveItem copy stored values back into their entries. onWindowStateChanged resyncs
 * the preread toggle and the account value in state 1.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.language.LanguageItem;
import com.uc.browser.language.LanguageManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

import java.util.List;

/**
 * Top settings page. Most keys open a sub-page action or a popup; a few toggles are written
 * directly.
 */
public final class GeneralSettingWindow extends SettingsWindow {

    public GeneralSettingWindow(Context context, SettingsHost host) {
        super(context, host);
    }

    /**
     * Applies only while the selected item is "KEY_DEFAULTBROWSER", which onItemChanged records
     * before action 12.
     */
    public final void updateDefaultBrowser(String value) {
        if (this.selectedItem != null && this.selectedItem.key.equals("KEY_DEFAULTBROWSER")) {
            this.selectedItem.setValue(value);
        }
    }

    /**
     * Nothing changes if the page has no item with that key.
     */
    public final void refreshFontSizeItem() {
        // The layout item shows the value stored under "UCCustomFontSize", which is a different
        // key from the item's own.
        SettingItem fontSizeItem = findItem("UCCustomFontSizeLayout");
        if (fontSizeItem != null) {
            fontSizeItem.setValue(this.callback.getValue("UCCustomFontSize"));
        }
    }

    /**
     * Copies the stored KEY_TRAFFICSAVE value into the entry that opens the speed and save page,
     * so that entry shows the current state. A missing entry is skipped.
     */
    public final void refreshTrafficSaveItem() {
        SettingItem trafficSaveItem = findItem("nav_to_speed_and_save");
        if (trafficSaveItem != null) {
            trafficSaveItem.setValue(this.callback.getValue("KEY_TRAFFICSAVE"));
        }
    }

    @Override
    protected final int getPageType() {
        // Page type 1, distinct from the values 5, 6, 8 and 9 returned by the other setting
        // windows.
        return 1;
    }

    @Override
    protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(1946);
    }

    @Override
    public final void onItemChanged(SettingItem item) {
        // The base class sees every change first. The chain below then picks at most one route for
        // the key: an action code, a popup, or a direct value write.
        super.onItemChanged(item);
        String key = item.key;
        if ("KEY_PAGEMODE".equals(key)) {
            // Each branch pairs one key with a fixed action code for the callback; the codes do
            // not follow the order of the keys.
            this.callback.performAction(3, null);
            StatsModel.addCustomStats("s_36");
        } else if ("FormSave".equals(key)) {
            showItemPopup(item);
        } else if ("nav_to_adv_filter".equals(key)) {
            this.callback.performAction(6, null);
            StatsModel.addCustomStats("s_37");
        } else if ("nav_to_download".equals(key)) {
            this.callback.performAction(7, null);
            StatsModel.addCustomStats("s_39");
        } else if ("MessageManagement".equals(key)) {
            this.callback.performAction(8, null);
            StatsModel.addCustomStats("s_40");
        } else if ("nav_to_browser_setting".equals(key)) {
            this.callback.performAction(9, null);
            StatsModel.addCustomStats("s_41");
        } else if ("nav_to_speed_and_save".equals(key)) {
            this.callback.performAction(5, null);
            StatsModel.addMenuStats("a44");
            StatsModel.addCustomStats("s_50");
        } else if ("KEY_TABS_VIEW".equals(key)) {
            showItemPopup(item);
        } else if ("KEY_SMART_NOPIC".equals(key)) {
            // Stats separate on from off. Any value other than "1" counts as off, and the value is
            // stored unchanged either way.
            if ("1".equals(item.value)) {
                StatsModel.addCustomStats("lr_030");
            } else {
                StatsModel.addCustomStats("lr_031");
            }
            this.callback.setValue(key, item.value);
        } else if ("LayoutStyle".equals(key)) {
            if ("1".equals(item.value)) {
                StatsModel.addCustomStats("lr_028");
            } else {
                StatsModel.addCustomStats("lr_029");
            }
            this.callback.setValue(key, item.value);
        } else if ("nav_to_gesture_setting".equals(key)) {
            this.callback.performAction(25, null);
        } else if ("EnablePreloadReadMode".equals(key)) {
            this.callback.setValue(key, item.value);
        } else if ("PrereadOptions".equals(key)) {
            showItemPopup(item);
        } else if ("setting_Laboratory".equals(key)) {
            this.callback.performAction(27, null);
        } else if ("KEY_TRAFFIC".equals(key)) {
            this.callback.performAction(23, null);
        } else if ("CLEAR_DATA".equals(key)) {
            this.callback.performAction(11, null);
        } else if ("KEY_CLOUDACCELERATE".equals(key)) {
            this.callback.performAction(16, null);
        } else if ("UCCustomFontSizeLayout".equals(key)) {
            // Action 1 only opens the font size entry; the value this entry shows is refreshed
            // separately by refreshFontSizeItem.
            this.callback.performAction(1, null);
        } else if ("KEY_BRIGHTNESS".equals(key)) {
            this.callback.performAction(15, null);
            StatsModel.addCustomStats("s_49");
        } else if ("RESET_SETTING".equals(key)) {
            this.callback.performAction(14, null);
        } else if ("KEY_DEFAULTBROWSER".equals(key)) {
            // Recording the item first is what lets updateDefaultBrowser write the result back.
            // Without it, that call would ignore the new value.
            this.selectedItem = item;
            // The action receives whether the item is currently "1", as a Boolean.
            this.callback.performAction(12, Boolean.valueOf(item.value.equals("1")));
        } else if ("KEY_ROTATESCREEN".equals(key)) {
            // Of the popup keys here, only the rotate screen entry also logs a stats event.
            showItemPopup(item);
            StatsModel.addCustomStats("s_35");
        } else if ("KEY_ACCOUNT".equals(key)) {
            // Stats tell a non-empty account value apart from an empty or null one.
            if (StringUtils2.isNotEmpty(item.value)) {
                StatsModel.addCustomStats("lr_080a");
            } else {
                StatsModel.addCustomStats("lr_080b");
            }
            this.callback.setValue(key, item.value);
        } else if ("SystemSettingLang".equals(key)) {
            showItemPopup(item);
        } else if ("KEY_ABOUT_UC".equals(key)) {
            this.callback.performAction(13, null);
            StatsModel.addCustomStats("s_42");
        } else if ("KEY_FEEDBACK".equals(key)) {
            // Keys matched by no branch get only the base class handling.
            this.callback.performAction(28, null);
        }
    }

    @Override
    public final void onProgressChanged2(int index) {
        // Only the language item is handled here; every other selection goes to the base class.
        if (this.selectedItem == null || !this.selectedItem.key.equals("SystemSettingLang")) {
            super.onProgressChanged2(index);
            return;
        }
        // The chosen index is looked up in this list, and the same list supplies both the code
        // compared and the code stored below.
        List languages = LanguageManager.getLanguageList();
        // Writes and stats happen only when the chosen language code differs from the current
        // value.
        if (index <= languages.size() && !this.selectedItem.value.equals(((LanguageItem) languages.get(index)).languageCode)) {
            // The item keeps the list index, while the callback receives the language code found
            // at that index.
            this.selectedItem.setIntValue(index);
            this.callback.setValue(this.selectedItem.key, ((LanguageItem) languages.get(index)).languageCode);
            StatsModel.addCustomStats("a164");
        }
    }

    @Override
    protected final void onWindowStateChanged(byte windowState) {
        super.onWindowStateChanged(windowState);
        // In state 1, a preread option of 0 disables the preload read toggle and forces it to "0".
        // The account value is reloaded every time.
        if (windowState == 1) {
            SettingItem item = findItem("PrereadOptions");
            if (item != null && item.getIntValue() == 0) {
                item = findItem("EnablePreloadReadMode");
                if (item != null) {
                    // The toggle is shown as "0" and disabled together while the preread option is
                    // 0.
                    item.setEnabled(false);
                    item.setValue("0");
                }
            }
            item = findItem("KEY_ACCOUNT");
            if (item != null) {
                item.setValue(this.callback.getValue("KEY_ACCOUNT"));
            }
        }
    }
}
