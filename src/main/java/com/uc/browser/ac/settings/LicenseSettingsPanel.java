/*
 * Defines the license settings page with page type 10, a themed title and a key dispatch. Three
 * link items each request a distinct host action, and one toggle stores its value.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class LicenseSettingsPanel extends SettingsWindow {
    public LicenseSettingsPanel(Context context, SettingsHost host) {
        super(context, host);
    }

    @Override
    protected final int getPageType() {
        return 10;
    }

	/**
	 * This does not call super.onItemChanged, so keys not listed below get no handling at all.
	 * Only JoinUeImprovement stores a value.
	 */
	@Override
	public final void onItemChanged(SettingItem item) {
		String key = item.key;
		// The three link keys map to the consecutive action codes 31, 32 and 33.
		if ("key_user_license".equals(key)) {
			callback.performAction(31, null);
		} else if ("key_private_statement".equals(key)) {
			callback.performAction(32, null);
		} else if ("key_experience_improvement_plan".equals(key)) {
			callback.performAction(33, null);
		} else if ("JoinUeImprovement".equals(key)) {
			callback.setValue(key, item.value);
		}
	}

    @Override
    protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        // The theme is fetched before the string lookup, as in the other panels' titles.
        return ThemeResources.getString(2511);
    }
}
