/*
 * Turns a click on the path bar's back button into a goBack call on the owning BookmarkPathBar.
 */
package com.uc.browser.bookmark;

import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;

final class BackButtonClickListener implements ClickListener {
    final BookmarkPathBar owner;

    BackButtonClickListener(BookmarkPathBar pathBar) {
        owner = pathBar;
    }

    @Override
    public final void onClick(BaseView view) {
        // The boolean from goBack, which says whether a node was popped, is dropped here.
        owner.goBack();
    }
}
