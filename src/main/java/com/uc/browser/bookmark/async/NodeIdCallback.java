/*
 * Searches the reply list of a queueLoadAll request for the node whose id matches nodeId and hands
 * the first match to the listener. If there is no match, the listener is not called.
 */
package com.uc.browser.bookmark.async;

import com.uc.browser.bookmark.BookmarkNode;

import java.util.ArrayList;

final class NodeIdCallback extends BookmarkCallback
{

    // node to find
    final long nodeId;

    // result will be replied here
    final NodeListener listener;

    final BookmarkManager manager;

    NodeIdCallback(BookmarkManager manager, long nodeId, NodeListener listener)
    {
        this.manager = manager;
        this.nodeId = nodeId;
        this.listener = listener;
    }

    @Override
    public final void onListChanged(ArrayList list)
    {
        // node.id is compared as an int, so nodeId is narrowed once, before the loop.
        int targetId = (int) nodeId;
        ArrayList items = list;
        for (int index = 0, count = items.size(); index < count; index++)
        {
            BookmarkNode node = (BookmarkNode) items.get(index);
            if (node.id == targetId)
            {
                listener.onNodeFound(node);
                break;
            }
        }
    }
}
