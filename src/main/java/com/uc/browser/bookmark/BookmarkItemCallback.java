/*
 * Events a bookmark row sends to its parent list: an add, a removal, and a toggle of its
 * selection.
 */
package com.uc.browser.bookmark;

public abstract interface BookmarkItemCallback
{
    public abstract void onItemAdded(BookmarkItemView item);
    
    public abstract void onItemRemoved(BookmarkItemView view);
    
    public abstract void onItemsChanged();
}
