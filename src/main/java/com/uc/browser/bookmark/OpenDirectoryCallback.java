/*
 * Shows the parent directory's title on the controller's page, then pushes the page as a window.
 * node is dereferenced, so it must not be null.
 */
package com.uc.browser.bookmark;

final class OpenDirectoryCallback implements com.uc.browser.bookmark.async.NodeListener {
    final BookmarkEditController owner;

    OpenDirectoryCallback(BookmarkEditController controller) {
        owner = controller;
    }

    @Override
    public final void onNodeFound(BookmarkNode node) {
        owner.getPanel().setFolder(node.title);
        BookmarkEditController.mWindowMgr.pushWindow(owner.getPanel(), true);
    }
}
