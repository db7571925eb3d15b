package com.uc.browser.bookmark;

/**
 * Receives the BookmarkItemData chosen in a BookmarkTabListView.
 */
public interface ItemSelectListener2 {
    public void onItemSelected(BookmarkItemData item);
}
