/*
 * Handles a tap on one selection item. It reports the item's source to the owner's callback as one
 * of the view's static icon ids and, in multi-select mode, toggles that source in the selection.
 */
package com.uc.browser.bookmark;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final SelectionItemWrapper selectWrapper;
    final BookmarkSelectView selectView;

    ItemClickListener(SelectionItemWrapper selectWrapper, BookmarkSelectView selectView) {
        this.selectWrapper = selectWrapper;
        this.selectView = selectView;
    }

    @Override
    public final void onClick(View view) {
        SelectionItemView itemView = (SelectionItemView)this.selectWrapper.getView();
        BookmarkSource uuid = itemView.source;
        // Nothing happens when the item has no source yet or no callback is set, so the selection
        // also stays unchanged in those cases.
        if (uuid != null && this.selectWrapper.owner.callback != null) {
            // Stays -1 if the source matches none of the three cases.
            int iconId = -1;
            switch (uuid) {
                default:
                    break;
                case bookmark:
                    iconId = BookmarkSelectView.bookmarkIconId;
                    break;
                case homepage:
                    iconId = BookmarkSelectView.homepageIconId;
                    break;
                case launcher:
                    iconId = BookmarkSelectView.launcherIconId;
            }
            // The callback runs before the toggle, so it sees the selection as it was before this
            // tap.
            this.selectWrapper.owner.callback.onClick(iconId);
            if (this.selectWrapper.owner.multiSelect) {
                if (selectView.isSelected(uuid)) {
                    selectView.deselect(uuid);
                } else {
                    selectView.select(uuid);
                }
            }
        }
    }

}
