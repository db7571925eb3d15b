package com.uc.browser.bookmark;

/**
 * Case of each selector dialog type (indexed by type - 1): 1 uses the "add" images, 2 the
 * "modify" ones.
 */
final class BookmarkSwitchMap {
    static final int[] dialogTypeCases = {1, 2};

    private BookmarkSwitchMap() {
    }
}
