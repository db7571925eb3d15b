/*
 * Receives selection toggles and row removals relayed by BookmarkListView.
 */
package com.uc.browser.bookmark;

public abstract interface BookmarkSelectionListener
{
    public abstract void onSelectionCleared();
    
    public abstract void onItemSelected(BookmarkItemView view);
}
