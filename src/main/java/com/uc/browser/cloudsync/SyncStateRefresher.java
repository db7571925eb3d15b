/*
 * Delayed task posted by CloudSyncSettingController.postDelayedRefresh. It sets the sync state
 * back to idle and updates an open view.
 */
package com.uc.browser.cloudsync;

final class SyncStateRefresher implements Runnable {
    final CloudSyncSettingController controller;

    SyncStateRefresher(CloudSyncSettingController cloudSyncSettingController) {
        this.controller = cloudSyncSettingController;
    }

    @Override
    public final void run() {
        // The state is set to 0 even when the window is closed, so a later save can start a new
        // sync.
        this.controller.syncState = 0;
        if (this.controller.settingView != null) {
            this.controller.settingView.setSyncState(this.controller.syncState);
            CloudSyncSettingView cloudSyncSettingView = this.controller.settingView;
            // After the reset it updates the header time text and runs a non-forced refresh, which
            // rebuilds only if the device count changed.
            if (cloudSyncSettingView.syncTimeView != null) {
                cloudSyncSettingView.syncTimeView.setText(cloudSyncSettingView.dataSource.getName2());
                cloudSyncSettingView.refreshContent(false);
            }
        }
    }
}
