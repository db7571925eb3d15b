/*
 * Counts down the manager's pendingCount as each queued node insert replies, telling the progress
 * listener at every multiple of 16 and clearing the stored merge flag at zero.
 */
package com.uc.browser.bookmark.async;

final class CountdownCallback extends BookmarkCallback
{
    final BookmarkManager manager;

    CountdownCallback(BookmarkManager manager)
    {
        this.manager = manager;
    }

    @Override
    protected final void onDataLoaded()
    {
        manager.pendingCount = manager.pendingCount - 1;
        // For example, counts 32, 16 and 0 each notify the listener.
        if (manager.pendingCount % 16 == 0)
        {
            if (manager.progressListener != null)
            {
                manager.progressListener.onFinished();
            }
        }
        if (manager.pendingCount <= 0)
        {
            BookmarkManager.setNeedMergeOldData(false);
        }
    }
}
