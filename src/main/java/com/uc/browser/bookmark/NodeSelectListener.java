package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.NodeListener;

/**
 * Hands a found node to the owning BookmarkEditWindow through onDirectoryNodeLoaded.
 */
final class NodeSelectListener implements NodeListener
{
    private final BookmarkEditWindow owner;

    NodeSelectListener(BookmarkEditWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onNodeFound(BookmarkNode node)
    {
        BookmarkEditWindow.onDirectoryNodeLoaded(owner, node);
    }
}
