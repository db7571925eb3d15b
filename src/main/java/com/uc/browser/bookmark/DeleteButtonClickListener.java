/*
 * Forwards a click to onDelete on the title bar's listener, and does nothing when the bar has no
 * listener set.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class DeleteButtonClickListener implements View.OnClickListener {
    final BookmarkTitleBar titleBar;

    DeleteButtonClickListener(BookmarkTitleBar bookmarkTitleBar) {
        this.titleBar = bookmarkTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (this.titleBar.mListener != null) {
            this.titleBar.mListener.onDelete();
        }
    }
}
