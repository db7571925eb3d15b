/*
 * Toggles the clicked view's selected state, redraws it and reports the state to the title bar's
 * listener as the select-all flag.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class SelectBoxClickListener implements View.OnClickListener {
    final BookmarkTitleBar titleBar;

    SelectBoxClickListener(BookmarkTitleBar bookmarkTitleBar) {
        this.titleBar = bookmarkTitleBar;
    }

    @Override
    public final void onClick(View view) {
        view.setSelected(!view.isSelected());
        view.postInvalidate();
        if (this.titleBar.mListener != null) {
            // The state is read after the toggle, so the listener receives the new value.
            this.titleBar.mListener.onSelectAllChanged(view.isSelected());
        }
    }
}
