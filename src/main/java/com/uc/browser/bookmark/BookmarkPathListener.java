/*
 * Receives the node that BookmarkPathBar.goBack popped, or null if the stack was empty.
 */
package com.uc.browser.bookmark;

public interface BookmarkPathListener {
    void onNodePopped(BookmarkNode node);
}
