/*
 * A scrolling list of bookmark rows that returns removed rows to viewPool for reuse and forwards
 * clicks on BookmarkItemData rows to selectListener.
 */
package com.uc.browser.bookmark;

import com.uc.customview.BaseView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.fill.ScrollContainerView;

public final class BookmarkTabListView extends ScrollContainerView implements OnItemClickListener {
    ObjectPool viewPool;
    BookmarkItemSelectListener selectListener;

    @Override
    public final void removeViewAt(int index) {
        // The child is fetched before removal because afterwards the index no longer points at it.
        BaseView v = this.getChildAt(index);
        super.removeViewAt(index);

        if(viewPool != null)
            viewPool.release(v);
    }

    @Override
    public final void removeAllViews() {
        // Rows are pooled while children still lists them, before the superclass clears them.
        if(viewPool != null)
            viewPool.addAll(children);

        super.removeAllViews();
    }

    @Override
    public final void onItemClick(BaseView parent, int pos, BaseView v) {
        if(selectListener == null) return;
        // Only the parent row is checked; ItemActionHandler also calls this with a null view for
        // folder rows.
        if(parent instanceof BookmarkItemData) {
            BookmarkItemData item = (BookmarkItemData)parent;
            selectListener.onItemSelected(item);
        }
    }
}
