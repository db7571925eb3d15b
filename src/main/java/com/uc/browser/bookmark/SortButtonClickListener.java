/*
 * Holds the title bar it was built with, like the other title-bar listeners; a click changes no
 * view and calls no listener.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class SortButtonClickListener implements View.OnClickListener {
    final BookmarkTitleBar titleBar;

    SortButtonClickListener(BookmarkTitleBar bookmarkTitleBar) {
        this.titleBar = bookmarkTitleBar;
    }

    @Override
    public final void onClick(View view) {
    }
}
