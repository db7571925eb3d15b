/*
 * Handles the lookup for message 1826 by showing the chosen directory's title on the page.
 * getPanel creates the page if none exists.
 */
package com.uc.browser.bookmark;

final class TitleCallback implements com.uc.browser.bookmark.async.NodeListener {
    final BookmarkEditController owner;

    TitleCallback(BookmarkEditController controller) {
        owner = controller;
    }

    @Override
    public final void onNodeFound(BookmarkNode node) {
        owner.getPanel().setFolder(node.title);
    }
}
