/*
 * Window showing the account settings screen. createSeparator builds the AccountSettingsView and
 * registers this window for its exit and item callbacks. onItemClick fills the header item and
 * cloud sync entries from a profile, and item changes and exit clicks are passed on to
 * actionHandler. item and itemGroup must be assigned, and createSeparator must have run, before
 * onItemClick is called.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.view.View;

import com.MelvaLor.model.CloudSyncModel;
import com.uc.browser.panel.ServiceConfigHelper;
import com.uc.browser.cloudsync.SyncManager;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

final class AccountSettingsWindow extends TitleToolbarWindow implements AccountSettingsListener {
    AccountDataValueListener actionHandler;
    ServiceConfigHelper profile;
    AccountSettingsView settingsView;
    AccountDataItem item;
    AccountDataGroupItem itemGroup;

    public AccountSettingsWindow(Context context, MenuPanelCallback menuPanelCallback) {
        super(context, menuPanelCallback);
        ThemeManager.getInstance().getTheme();
        setTitle(ThemeResources.getString(86));
    }

    /**
     * The title is the nickname, or string 100 when the nickname is empty. The subtitle is string
     * 87 followed by loginName, or by userId when loginName is empty. Example: nickname "",
     * loginName "" and userId "123" give the fallback title and string 87 + "123". A null profile
     * changes nothing.
     */
    public final void onItemClick(ServiceConfigHelper serviceConfigHelper) {
        this.profile = serviceConfigHelper;
        if (this.profile != null) {
            ThemeManager.getInstance().getTheme();
            String title = !StringUtils2.isEmpty(this.profile.nickname) ? this.profile.nickname : ThemeResources.getString(100);

            String account = this.profile.loginName;
            if (StringUtils2.isEmpty(account)) {
                account = this.profile.userId;
            }
            String subtitle = new StringBuilder(ThemeResources.getString(87)).append(account).toString();
            item.title = title;
            item.subtitle = subtitle;
            settingsView.updateItem(item);
            // An empty last sync time is shown as string 1376.
            String lastSyncTime = CloudSyncModel.getLastSyncTime();
            if (StringUtils2.isEmpty(lastSyncTime)) {
                ThemeManager.getInstance().getTheme();
                lastSyncTime = ThemeResources.getString(1376);
            }
            SyncManager.getInstance();
            String syncDescription = SyncManager.getSyncDescription();
            // Every child whose custom view is a CloudSyncInfoItemView gets the same time and
            // description; a null children list skips this step.
            ArrayList arrayList = this.itemGroup.children;
            int i;
            if (arrayList != null) {
                for (i = 0; i < arrayList.size(); i++) {
                    AccountDataItem accountDataItem = (AccountDataItem) arrayList.get(i);
                    if ((accountDataItem.customView instanceof CloudSyncInfoItemView)) {
                        CloudSyncInfoItemView cloudSyncInfoItemView = (CloudSyncInfoItemView) accountDataItem.customView;
                        cloudSyncInfoItemView.setLatestSyncTime(lastSyncTime);
                        cloudSyncInfoItemView.setSyncInfo(syncDescription);
                    }
                }
            }
        }
    }

    @Override
    public final View createSeparator() {
        settingsView = new AccountSettingsView(getContext());
        AccountSettingsView accountSettingsView = this.settingsView;
        accountSettingsView.listener = this;
        // This window handles both exit clicks and item selections in the group.
        accountSettingsView.itemLayout.selectListener = this;
        accountSettingsView = this.settingsView;
        ThemeManager.getInstance().getTheme();
        accountSettingsView.setBackgroundColor(ThemeResources.getColor("ucaccount_window_login_background_color"));
        this.contentView.addView(this.settingsView, createSeparatorLayoutParams());
        return this.settingsView;
    }

    @Override
    public final void onThemeChanged() {
        this.settingsView.applyTheme();
        AccountSettingsView accountSettingsView = this.settingsView;
        ThemeManager.getInstance().getTheme();
        accountSettingsView.setBackgroundColor(ThemeResources.getColor("ucaccount_window_login_background_color"));
        super.onThemeChanged();
    }

    @Override
    public final void onItemChanged(AccountDataItem accountDataItem) {
        // clickMode 32 passes the item's hint as text, and 33 passes its iconRes as an int. Other
        // modes, or a missing actionHandler, do nothing.
        switch (accountDataItem.clickMode) {
            case 32:
                if (this.actionHandler != null) {
                    this.actionHandler.setValueText(accountDataItem.hint);
                    return;
                }
                return;
            case 33:
                if (this.actionHandler != null) {
                    this.actionHandler.setValueInt(accountDataItem.iconRes);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onExitClicked() {
        if (this.actionHandler != null) {
            this.actionHandler.onValueReset();
        }
    }
}
