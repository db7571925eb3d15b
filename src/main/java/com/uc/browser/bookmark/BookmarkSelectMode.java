package com.uc.browser.bookmark;

/**
 * Dialog type of the destination selector inside the add-bookmark window.
 */
final class BookmarkSelectMode {
    static final int ADD = 1;

    private BookmarkSelectMode() {
    }
}
