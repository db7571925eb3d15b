package com.uc.browser.bookmark.async;

/**
 * Columns read from the bookmark table when looking for local rows to merge.
 */
public final class BookmarkColumns {
    public static final String[] queryColumns = BookmarkDatabase.COLUMNS;

    private BookmarkColumns() {
    }
}
