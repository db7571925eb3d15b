/*
 * Forwards a position click from the bookmark selector to the add-bookmark window's callback as
 * onReload, when one is set; clicks by type are ignored.
 */
package com.uc.browser.bookmark;

final class BookmarkPanelCallback implements BookmarkSelectCallback
{
    final AddBookmarkWindow owner;
    
    BookmarkPanelCallback(AddBookmarkWindow param)
    {
        owner = param;
    }
    
    @Override
    public final void onPositionClicked()
    {
        if (owner.callback != null)
            owner.callback.onReload();
    }
    
    @Override
    public final void onClick(int type)
    {
    }
}
