package com.uc.browser.history;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class HistoryRefreshTask extends BookmarkCallback {
    final HistoryWindow owner;

    HistoryRefreshTask(HistoryWindow historyWindow) {
        this.owner = historyWindow;
    }

    /**
     * Re-applies the window's current view mode once the worker has marked the pages that are
     * bookmarked (the reply to request 16, which the callback handler hands to onSyncFinished).
     */
    @Override
    public final void onSyncFinished() {
        this.owner.showHistoryByMode(this.owner.viewMode);
    }
}
