/*
 * Receives the bookmark row that was long-pressed in BookmarkListView.
 */
package com.uc.browser.bookmark;

public abstract interface BookmarkCheckListener
{
    public abstract void onItemChecked(BookmarkItemView view);
}
