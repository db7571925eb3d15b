/*
 * Runs once the nodes and currentId are ready. It finds the current folder's index, raises
 * maxLayer to the deepest node layer, and pushes the chooser window.
 */
package com.uc.browser.bookmark;

import java.util.Iterator;

final class SelectCurrentNodeTask implements Runnable
{
    private final BookmarkController owner;

    SelectCurrentNodeTask(BookmarkController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // With no current id, nothing is computed and no window is shown.
        if (-1 != owner.currentId)
        {
            int length = owner.nodes.size();
            for (int i = 0; i < length; i++)
            {
                BookmarkNode str = (BookmarkNode) owner.nodes.get(i);
                if (owner.currentId == str.id)
                {
                    owner.selectedIndex = i;
                    break;
                }
            }
            for (Iterator iterator = owner.nodes.iterator(); iterator.hasNext(); )
            {
                BookmarkNode node = (BookmarkNode) iterator.next();
                // maxLayer is only raised from its current value. For example, nodes with layers
                // 0, 1 and 2 leave it at 2.
                if (owner.maxLayer < node.layer)
                {
                    owner.maxLayer = node.layer;
                }
            }
            BookmarkController.mWindowMgr.pushWindow(owner.getPanel(), true);
        }
    }
}
