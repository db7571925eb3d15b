/*
 * Stores the id of the node returned through queueClear as the controller's current folder, then
 * runs the pending selection task.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class DefaultFolderCallback extends BookmarkCallback
{
    private final BookmarkLoadCallback owner;

    DefaultFolderCallback(BookmarkLoadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onNodeLoaded(BookmarkNode node)
    {
        owner.owner.currentId = node.id;
        owner.callback.run();
    }
}
