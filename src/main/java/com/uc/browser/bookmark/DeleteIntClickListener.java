/*
 * Routes a click to onDelete on the title bar's current listener, and skips the call when no
 * listener is set.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class DeleteIntClickListener implements View.OnClickListener {
    final BookmarkTitleBar titleBar;

    DeleteIntClickListener(BookmarkTitleBar bookmarkTitleBar) {
        this.titleBar = bookmarkTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (this.titleBar.mListener != null) {
            this.titleBar.mListener.onDelete();
        }
    }
}
