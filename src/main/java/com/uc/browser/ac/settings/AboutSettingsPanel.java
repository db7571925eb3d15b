/*
 * Settings page of page type 2, titled with theme string 1938. It reacts to item changes by key.
 * Two keys pass the item's new value to the inherited callback's setValue. Four keys trigger a
 * numbered host action through performAction, and three of those also record a custom statistics
 * event.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class AboutSettingsPanel extends SettingsWindow {
    public AboutSettingsPanel(Context context, SettingsHost host) {
        super(context, host);
    }

    @Override
    protected final int getPageType() {
        return 2;
    }

    @Override
    protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(1938);
    }

	@Override
	public final void onItemChanged(SettingItem item) {
		// The superclass handling always runs first. Keys that match none of the six branches get
		// only that handling.
		super.onItemChanged(item);
		String key = item.key;
		if ("key_help".equals(key)) {
			callback.performAction(18, null);
			StatsModel.addCustomStats("s_45");
		} else if ("key_check_update".equals(key)) {
			StatsModel.addCustomStats("a174");
			callback.performAction(17, null);
		} else if ("JoinUeImprovement".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("DownloadWifiAutoUpdate".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("KEY_FEEDBACK".equals(key)) {
			StatsModel.addCustomStats("lr_035");
			callback.performAction(28, null);
		} else if ("key_agreement".equals(key)) {
			callback.performAction(30, null);
		}
	}
}
