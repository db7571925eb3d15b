/*
 * Settings page of page type 8 and title string 2113. Each item change goes to the base class
 * first, then the bug report toggle is written through the callback, or the country item opens a
 * popup.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * Feedback settings page: bug reporting toggle and country choice.
 */
public final class FeedbackSettingWindow extends SettingsWindow {

	public FeedbackSettingWindow(Context context, SettingsHost host) {
        super(context, host);
    }

    @Override
	protected final int getPageType() {
        return 8;
    }

    @Override
	protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(2113);
    }

    @Override
	public final void onItemChanged(SettingItem item) {
        super.onItemChanged(item);
        String key = item.key;
        // Keys other than these two get no handling beyond the base class call above.
        if ("EnableBugsReport".equals(key)) {
            this.callback.setValue(key, item.value);
        } else if ("navigation_country".equals(key)) {
            showItemPopup(item);
        }
    }
}
