package com.uc.browser.bookmark;

/**
 * Receives the BookmarkItemData chosen in a BookmarkTabListView.
 */
public interface BookmarkItemSelectListener {
    public void onItemSelected(BookmarkItemData item);
}
