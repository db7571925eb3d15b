/*
 * Receives the node that NodeIdCallback found for the requested id.
 */
package com.uc.browser.bookmark.async;

import com.uc.browser.bookmark.BookmarkNode;

public interface NodeListener
{
    void onNodeFound(BookmarkNode node);
}
