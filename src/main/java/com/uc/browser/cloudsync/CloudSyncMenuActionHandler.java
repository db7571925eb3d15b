/*
 * Maps menu action codes to sync steps. 0 clears the logged-out flag, and 3 and 14 return the
 * controller to idle and reset the views and the sync button, with 3 also refreshing. 11 only asks
 * SyncManager to sync, and 13 only switches the controller to syncing. 15 does both and records a
 * usage stat, and unknown codes are ignored.
 */
package com.uc.browser.cloudsync;

import com.MelvaLor.model.StatsModel;

public final class CloudSyncMenuActionHandler implements ToolbarActionListener {
    private CloudSyncController controller = null;

    public CloudSyncMenuActionHandler(CloudSyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAction(int newState) {
        switch (newState) {
            case 0:
                this.controller.setLoggedOut(false);
                return;
            case 3:
                this.controller.setState(this.controller.getIdleState());
                this.controller.resetViews();
                this.controller.updateSyncButton();
                this.controller.refreshView();
                return;
            case 11:
                SyncManager.getInstance().trySync(2, 2, 2);
                return;
            case 13:
                this.controller.onSyncStarted();
                this.controller.setState(this.controller.getSyncingState());
                return;
            case 14:
                this.controller.setState(this.controller.getIdleState());
                this.controller.resetViews();
                this.controller.updateSyncButton();
                return;
            case 15:
                // The sync request is issued before the controller enters the syncing state and
                // before the stat is counted.
                SyncManager.getInstance().trySync(3, 2, 1);
                this.controller.onSyncStarted();
                this.controller.setState(this.controller.getSyncingState());
                StatsModel.addCustomStats("cloud_tab_synbtn");
                return;
            default:
                return;
        }
    }
}
