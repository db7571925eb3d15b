/*
 * Click handler for the help text below the list; it forwards the click to the data source's
 * reload, which opens the cloud help page.
 */
package com.uc.browser.cloudsync;

import android.view.View;

final class SyncHelpClickListener implements View.OnClickListener {
    final CloudSyncSettingView settingView;

    SyncHelpClickListener(CloudSyncSettingView cloudSyncSettingView) {
        this.settingView = cloudSyncSettingView;
    }

    @Override
    public final void onClick(View view) {
        this.settingView.dataSource.reload();
    }
}
