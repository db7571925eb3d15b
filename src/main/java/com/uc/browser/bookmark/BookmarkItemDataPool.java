/*
 * Supplies new BookmarkItemData rows to ObjectPool and accepts back only objects of that type.
 */
package com.uc.browser.bookmark;

final class BookmarkItemDataPool extends ObjectPool {
    final BookmarkTabPanel window;

    BookmarkItemDataPool(BookmarkTabPanel w) {
        super();
        window = w;
    }

    @Override
    public final Object create() {
        return new BookmarkItemData();
    }

    @Override
    public final boolean isValid(Object obj) {
        return obj instanceof BookmarkItemData;
    }

}
