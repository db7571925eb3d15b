/*
 * Object pool for the bookmark panel's rows: create builds a new BookmarkIconItemView, and isValid
 * accepts any BookmarkItemView.
 */
package com.uc.browser.bookmark;

final class BookmarkPanelItemPool extends ObjectPool {

    final BookmarkPanel owner;
    
    BookmarkPanelItemPool(BookmarkPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final Object create() {
        return new BookmarkIconItemView();
    }
    
    @Override
    public final boolean isValid(Object object) {
        return object instanceof BookmarkItemView;
    }
}
