/*
 * Combines the bookmark listener interfaces with delete, edit, edit-state, move and new-item
 * callbacks.
 */
package com.uc.browser.bookmark;

public interface BookmarkActions extends BookmarkSelectionListener, BookmarkItemActionListener, BookmarkPositionListener, BookmarkTitleBarListener, BookmarkPathListener {
    void onDelete();

    void onEdit();

    void onEditStateChanged();

    void onMove();

    void onNewItem();
}
