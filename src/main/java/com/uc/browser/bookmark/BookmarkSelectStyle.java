package com.uc.browser.bookmark;

/**
 * Dialog type of the destination selector shown in the add-favourite dialog.
 */
final class BookmarkSelectStyle {
    static final int DIALOG = 2;

    private BookmarkSelectStyle() {
    }
}
