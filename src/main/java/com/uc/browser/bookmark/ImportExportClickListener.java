/*
 * Turns a click into onExport on the title bar's listener, which is read at click time, so a
 * listener set later is still used.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class ImportExportClickListener implements View.OnClickListener {
    final BookmarkTitleBar titleBar;

    ImportExportClickListener(BookmarkTitleBar bookmarkTitleBar) {
        this.titleBar = bookmarkTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (this.titleBar.mListener != null) {
            this.titleBar.mListener.onExport();
        }
    }
}
