/*
 * Routes clicks on a DownloadingItemView row: the action button hands the task to
 * itemListener.handleTask, and the partial flag or the icon calls onProxyTipClicked. Every click
 * is ignored while the row has no itemListener.
 */
package com.uc.browser.download;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final DownloadingItemView owner;

    ItemClickListener(DownloadingItemView downloadingItemView) {
        this.owner = downloadingItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.owner.actionView) {
            if (this.owner.itemListener != null) {
                this.owner.itemListener.handleTask(this.owner.taskInfo);
            }
        } else if ((view == this.owner.partialFlagView || view == this.owner.iconView) && this.owner.itemListener != null) {
            this.owner.itemListener.onProxyTipClicked();
        }
    }
}
