/*
 * Forwards a click on the add-bookmark folder row to the page's actionListener as
 * onSelectDirectory; nothing happens when no listener is set.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class AddBookmarkPageClickListener implements View.OnClickListener {
    final AddBookmarkPage page;

    AddBookmarkPageClickListener(AddBookmarkPage p) {
        page = p;
    }

    @Override
    public final void onClick(View view) {
        if(page.actionListener != null)
            page.actionListener.onSelectDirectory();
    }
}
