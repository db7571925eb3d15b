/*
 * Builds the download settings page. Most toggles write straight through callback.setValue, some
 * with a stats event, two keys open an item popup, and SavePath hands off to the host. The
 * SavePath item is remembered in selectedItem so that a later updateSavePath call can write the
 * chosen folder into it.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class DownloadSettingWindow extends SettingsWindow {

    public DownloadSettingWindow(Context context, SettingsHost host) {
        super(context, host);
    }

	/**
	 * Writes only when the remembered item is the SavePath row. With no selection, or with another
	 * row selected, the path is dropped.
	 */
	public final void updateSavePath(String savePath) {
        if (this.selectedItem != null && this.selectedItem.key.equals("SavePath")) {
            this.selectedItem.setValue(savePath);
        }
    }

    @Override
	protected final int getPageType() {
        return 5;
    }

    @Override
	protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(1951);
    }

    @Override
	public final void onItemChanged(SettingItem item) {
        super.onItemChanged(item);
        String key = item.key;
        if ("TaskWifiOnly".equals(key)) {
            this.callback.setValue(key, item.value);
        } else if ("ConcurrentTaskNum".equals(key)) {
            showItemPopup(item);
        } else if ("DownloadAutoRetryAfterError".equals(key)) {
            this.callback.setValue(key, item.value);
            StatsModel.addCustomStats("s_43");
        } else if ("TaskCreationNotice".equals(key)) {
            showItemPopup(item);
        } else if ("DownloadWifiAutoDownload".equals(key)) {
            this.callback.setValue(key, item.value);
            StatsModel.addCustomStats("s_47");
        } else if ("SavePath".equals(key)) {
            this.selectedItem = item;
            this.callback.performAction(20, null);
        } else if ("DownloadSmartLimitDownload".equals(key)) {
            this.callback.setValue(key, item.value);
        } else if ("DownloadNotificationBln".equals(key)) {
            this.callback.setValue(key, item.value);
        }
    }
}
