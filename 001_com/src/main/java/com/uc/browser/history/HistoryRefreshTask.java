package com.uc.browser.history;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class HistoryRefreshTask extends BookmarkCallback {
    final HistoryWindow owner;

    HistoryRefreshTask(HistoryWindow historyWindow) {
        this.owner = historyWindow;
    }

    /**
     * Re-applies the window's current view mode after a bookmark sync finishes.
     */
    @Override
    public final void onSyncFinished() {
        this.owner.showHistoryByMode(this.owner.viewMode);
    }
}
