/*
 * Second step after MoveToDirectoryCallback. It reaches the controller through that callback,
 * shows the parent's title on the page and pushes the page. node must not be null.
 */
package com.uc.browser.bookmark;

final class ParentDirectoryCallback implements com.uc.browser.bookmark.async.NodeListener {
    final MoveToDirectoryCallback owner;

    ParentDirectoryCallback(MoveToDirectoryCallback callback) {
        owner = callback;
    }

    @Override
    public final void onNodeFound(BookmarkNode node) {
        owner.owner.getPanel().setFolder(node.title);
        BookmarkEditController.mWindowMgr.pushWindow(owner.owner.getPanel(), true);
    }
}
