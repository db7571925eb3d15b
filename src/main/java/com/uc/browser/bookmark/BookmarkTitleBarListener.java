/*
 * Callbacks a bookmark title bar raises for delete, export and select-all toggles.
 */
package com.uc.browser.bookmark;

public interface BookmarkTitleBarListener {
    void onDelete();

    void onExport();

    void onSelectAllChanged(boolean z);
}
