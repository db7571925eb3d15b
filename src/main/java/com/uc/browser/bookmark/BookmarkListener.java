/*
 * Combines selection, path and window callbacks with opening urls and adding or looking up
 * bookmarks.
 */
package com.uc.browser.bookmark;

import com.uc.framework.WindowCallback;

public interface BookmarkListener extends BookmarkItemSelectListener, BookmarkPathListener, WindowCallback {
    public void openUrl(String url);

    public void addBookmark(String title, String url);

    public boolean hasBookmark(String title, String url);
}
