package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.NodeListener;

/**
 * Does the same as NodeSelectListener: the found node goes to onDirectoryNodeLoaded on the edit window.
 */
final class NodeChangeListener implements NodeListener
{
    private final BookmarkEditWindow owner;

    NodeChangeListener(BookmarkEditWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onNodeFound(BookmarkNode node)
    {
        BookmarkEditWindow.onDirectoryNodeLoaded(owner, node);
    }
}
