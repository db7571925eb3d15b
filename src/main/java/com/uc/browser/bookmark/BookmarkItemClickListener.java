/*
 * Receives the BookmarkItemData row whose left icon was tapped.
 */
package com.uc.browser.bookmark;

public interface BookmarkItemClickListener {
    void onItemClicked(BookmarkItemData bookmarkItemData);
}
