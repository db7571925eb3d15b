/*
 * A BookmarkCallback that only keeps a reference to the BackupManager it was built with.
 */
package com.uc.browser.recover;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class BookmarkSyncTask extends BookmarkCallback
{
    final BackupManager owner;
    
    BookmarkSyncTask(final BackupManager owner) {
        super();
        this.owner = owner;
    }
}
