/*
 * Forwards a tap on the position row to the selection view's callback, and does nothing when no
 * callback is set.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    final BookmarkSelectView selectView;
    
    PositionClickListener(BookmarkSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public final void onClick(View view) {
        if (this.selectView.callback != null)
            this.selectView.callback.onPositionClicked();
    }
}
