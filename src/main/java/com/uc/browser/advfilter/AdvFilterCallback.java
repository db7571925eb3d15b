/*
 * Callback interface through which AdvFilterWindow reads setting values and reports toolbar
 * clicks, changed settings and share requests.
 */
package com.uc.browser.advfilter;

import com.uc.browser.ac.settings.SettingsHost;
import com.uc.framework.MenuPanelCallback;
import com.uc.widget.toolbar.ToolbarItem;

public interface AdvFilterCallback extends SettingsHost, MenuPanelCallback {
    void onItemClick(ToolbarItem toolbarItem);

    void onSettingValueChanged(String str, String str2);

    void onShare();
}
