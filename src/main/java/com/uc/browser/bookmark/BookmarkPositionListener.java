/*
 * Receives a dragged bookmark row's position, bookmark id and drag event from BookmarkListView.
 */
package com.uc.browser.bookmark;

public abstract interface BookmarkPositionListener
{
    public abstract void onItemEvent(int fromIndex, long bookmarkId, int toIndex);
}
