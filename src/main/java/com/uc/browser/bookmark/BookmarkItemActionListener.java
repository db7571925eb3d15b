/*
 * Receives a clicked bookmark row, or a row whose add action fired, from BookmarkListView.
 */
package com.uc.browser.bookmark;

public abstract interface BookmarkItemActionListener
{
    public abstract void onItemAction(BookmarkItemView view);
}
