/*
 * Handles the directory lookup for message 1825. It sets the controller's initial and current
 * parent to the node's parent and sets up the page with the node title and folder views hidden. It
 * then queues a lookup of the parent, whose ParentDirectoryCallback shows the folder and pushes
 * the page. A null node ends the chain and opens nothing.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.framework.resources.ResTools;

final class MoveToDirectoryCallback implements com.uc.browser.bookmark.async.NodeListener {
    final BookmarkEditController owner;

    MoveToDirectoryCallback(BookmarkEditController controller) {
        owner = controller;
    }

    @Override
    public final void onNodeFound(BookmarkNode node) {
        if (node != null) {
            owner.initialParentId = node.parentId;
            owner.parentDirId = node.parentId;
            owner.getPanel().setTitle(ResTools.getString(332));
            owner.getPanel().pageListener = owner;
            owner.getPanel().actionListener = owner;
            owner.getPanel().setTitle2(node.title);
            owner.getPanel().hideFolderViews();
            BookmarkManager.getInstance().queueNodeById(owner.parentDirId, new ParentDirectoryCallback(this));
        }
    }
}
