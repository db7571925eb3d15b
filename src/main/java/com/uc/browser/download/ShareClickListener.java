/*
 * A click listener that makes its DownloadItemView update from the item's current taskInfo through
 * updateView.
 */
package com.uc.browser.download;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final DownloadItemView owner;

    ShareClickListener(DownloadItemView downloaditemview) {
        owner = downloaditemview;
    }

    @Override
    public final void onClick(View view) {
        owner.updateView(owner.taskInfo);
    }
}
