/*
 * Single-choice row selection for the directory chooser: clears every row, then posts the mark for
 * the tapped row to the content view.
 */
package com.uc.browser.bookmark;

import com.uc.customview.BaseView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.ViewContainer;

final class ItemSelectListener implements OnItemClickListener {
    final DirectoryChooserDialog dialog;

    ItemSelectListener(DirectoryChooserDialog dirChooserView) {
        this.dialog = dirChooserView;
    }

    @Override
    public final void onItemClick(BaseView baseView, int i, BaseView baseView2) {
        // The count comes from the container that was passed in, but rows are cleared through the
        // dialog's listView, so both must refer to the same list.
        int childCount = ((ViewContainer) baseView2).getChildCount();
        for (int index = 0; index < childCount; index++) {
            this.dialog.listView.getChildAt(index).setSelect(false);
        }
        // The tapped row is marked later through a post, and not at all when content is null.
        if (this.dialog.content != null) {
            this.dialog.content.post(new SelectRunnable(this, baseView));
        }
    }
}
