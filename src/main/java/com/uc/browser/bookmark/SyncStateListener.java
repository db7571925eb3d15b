package com.uc.browser.bookmark;

import com.uc.browser.cloudsync.CloudSyncButton;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.AssistantEvent;
import com.uc.util.assistant.AssistantListener;

/**
 * Ends the syncing display on any assistant event. If the window's syncing flag is set, the flag
 * is cleared. The sync button's text and icon are then reset, its animation stopped and its view
 * refreshed.
 */
final class SyncStateListener implements AssistantListener {
    final BookmarkWindow manager;

    SyncStateListener(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onAssistantEvent(AssistantEvent event) {
        // The flag is cleared even when the view is null, so later events do nothing until syncing
        // is set again.
        if (this.manager.syncing) {
            this.manager.syncing = false;
            if (this.manager.bookmarkView != null) {
                CloudSyncButton cloudSyncButton = this.manager.bookmarkView.syncButton;
                ThemeManager.getInstance().getTheme();
                cloudSyncButton.setText(ThemeResources.getString(1387));
                cloudSyncButton.iconName = "immediatelysync.png";
                cloudSyncButton.stopAnimation();
                cloudSyncButton.updateIcon();
                cloudSyncButton.refresh();
            }
        }
    }
}
