/*
 * Scrolling container for history rows. It passes item clicks on to its listener and adjusts its
 * child list before clearing.
 */
package com.uc.browser.history;

import com.uc.customview.BaseView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.fill.ScrollContainerView;

import java.util.List;

public final class HistoryListView extends ScrollContainerView implements OnItemClickListener {
    @Override
    public final void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public final void removeAllViews() {
        // a leading child that is not a history item is dropped first
        List list = this.children;
        // Only index 0 is checked, so at most one such child is removed here, and an empty list is
        // left as it is.
        if (!(list.size() <= 0 || (list.get(0) instanceof HistoryItemView))) {
            list.remove(0);
        }
        super.removeAllViews();
    }

    @Override
    public final void onItemClick(BaseView baseView, int position, BaseView parentView) {
        // Clicks on children that are not rows, or clicks with no listener set, are ignored.
        if (this.clickListener != null && (baseView instanceof HistoryItemView)) {
            this.clickListener.onItemClick(baseView, position, parentView);
        }
    }
}
