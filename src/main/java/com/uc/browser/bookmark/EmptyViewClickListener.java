/*
 * Opens the empty view's stored url through its BookmarkListener when the recommendation text is
 * clicked, provided a listener exists.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {
    final BookmarkEmptyView view;

    EmptyViewClickListener(BookmarkEmptyView v) {
        view = v;
    }

    @Override
    public final void onClick(View v) {

        if(view.listener != null) {
            view.listener.openUrl(view.url);
        }
    }

}
