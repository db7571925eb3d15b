/*
 * Callback that, once a bookmark node is loaded, passes the stored path and title together with
 * the node's id to the edit window's fillEditor.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class NodeSelectHandler extends BookmarkCallback {

    final BookmarkEditWindow owner;
    final String path;
    final String group;
    
    NodeSelectHandler(BookmarkEditWindow owner, String path, String title) {
        this.owner = owner;
        this.path = path;
        this.group = title;
    }

    @Override
    public final void onNodeLoaded(BookmarkNode node) {
        owner.fillEditor(path, group, node.id);
    }
}
