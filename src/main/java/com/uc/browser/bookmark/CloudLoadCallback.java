/*
 * Passes bookmark list results back to a BookmarkWindow. When the window has a pending start time
 * in lastLoadId, it first records load-time statistics.
 */
package com.uc.browser.bookmark;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.bookmark.async.BookmarkCallback;

import java.util.ArrayList;

/**
 * Records how long a cloud load took, shows the loaded list, and reloads after a delete (reply 7,
 * onCleared) or a move (reply 10, onSyncStarted).
 */
final class CloudLoadCallback extends BookmarkCallback {
    final BookmarkWindow owner;

    CloudLoadCallback(BookmarkWindow bookmarkWindow) {
        this.owner = bookmarkWindow;
    }

    @Override
    public final void onListLoaded(ArrayList nodeList) {
        // lastLoadId holds a start time in milliseconds; 0 means none is pending, so nothing is
        // recorded.
        if (this.owner.lastLoadId != 0) {
            // Records the load duration in milliseconds by bucket
            long elapsed = System.currentTimeMillis() - this.owner.lastLoadId;
            // Upper bounds are inclusive: 10 ms counts as loadtime_1, 37 ms as loadtime_3, 1000 ms
            // as loadtime_6 and 1001 ms as loadtime_7. A negative difference falls into
            // loadtime_1.
            if (elapsed <= 10) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_1");
            } else if (10 < elapsed && elapsed <= 20) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_2");
            } else if (20 < elapsed && elapsed <= 50) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_3");
            } else if (50 < elapsed && elapsed <= 100) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_4");
            } else if (100 < elapsed && elapsed <= 500) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_5");
            } else if (500 < elapsed && elapsed <= 1000) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_6");
            } else if (1000 < elapsed) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_7");
            }
            // Cleared so that only the first list after a start time is measured.
            this.owner.lastLoadId = 0L;
        }
        // A null list still clears the timer but leaves the window untouched.
        if (nodeList != null) {
            this.owner.onBookmarksLoaded(nodeList);
        }
    }

    @Override
    public final void onCleared() {
        this.owner.loadBookmarks();
    }

    @Override
    public final void onSyncStarted() {
        this.owner.loadBookmarks();
    }
}
