/*
 * Callbacks the bookmark panel sends its controller: sync for state 0, add and menu from toolbar
 * buttons, login from the header, plus inherited list and window events.
 */
package com.uc.browser.bookmark;

import com.uc.customview.fill.RefreshListener;
import com.uc.framework.WindowCallback;

public interface BookmarkPanelListener extends
    BookmarkDoneListener,
    BookmarkActionListener,
    BookmarkCheckListener,
    BookmarkPathListener,
    RefreshListener,
    WindowCallback
{
    public abstract void onSyncRequested();
    
    public abstract void onAddBookmark();
    
    public abstract void onMenuClicked();
    
    public abstract void onLoginRequested();
}
