/*
 * Runnable that, when run, passes the two paths given to its constructor, in the same order, to
 * BookmarkFileUtils.writeBookmarkFile.
 */
package com.uc.browser.recover;

import com.uc.browser.bookmark.BookmarkFileUtils;

final class BookmarkWriteRunnable implements Runnable
{
    final BackupManager owner;
    final String source;
    final String target;
    
    BookmarkWriteRunnable(final BackupManager owner, final String s, final String s2) {
        this.owner = owner;
        this.source = s;
        this.target = s2;
    }
    
    @Override
    public final void run() {
        BookmarkFileUtils.writeBookmarkFile(this.source, this.target);
    }
}
