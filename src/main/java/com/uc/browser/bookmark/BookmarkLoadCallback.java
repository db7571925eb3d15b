/*
 * Receives the loaded node list for BookmarkController, and ignores a null or empty list, so
 * nothing opens. With no preselected folder, it first resolves one through queueClear and
 * DefaultFolderCallback before running the selection task. Otherwise it runs the task at once.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkManager;

import java.util.ArrayList;

final class BookmarkLoadCallback extends BookmarkCallback
{
    final BookmarkController owner;

    final Runnable callback;

    BookmarkLoadCallback(BookmarkController owner, Runnable runnable)
    {
        this.owner = owner;
        callback = runnable;
    }

    @Override
    public final void onListChanged(ArrayList arrayList)
    {
        if (arrayList != null && arrayList.size() > 0)
        {
            owner.nodes = arrayList;
            if (-1 == owner.currentId)
            {
                BookmarkManager.getInstance().queueClear(new DefaultFolderCallback(this));
            }
            else
            {
                callback.run();
            }
        }
    }
}
