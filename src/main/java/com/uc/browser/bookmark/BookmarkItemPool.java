package com.uc.browser.bookmark;

/**
 * Creates BookmarkManagerItemView rows bound to the manager, and accepts only that type back.
 */
final class BookmarkItemPool extends ObjectPool {
    final BookmarkManagerView managerView;

    BookmarkItemPool(BookmarkManagerView bookmarkManagerView) {
        this.managerView = bookmarkManagerView;
    }

    @Override
    public final Object create() {
        return new BookmarkManagerItemView(this.managerView);
    }

    @Override
    public final boolean isValid(Object obj) {
        return obj instanceof BookmarkManagerItemView;
    }
}
