/*
 * OnScrollListener that DownloadListView installs on itself. It copies each scroll state into the
 * list's scrollState field and then forwards it to the list's optional ScrollStateListener; scroll
 * positions are ignored.
 */
package com.uc.browser.download;

import android.widget.AbsListView;

final class ScrollStateRelay implements AbsListView.OnScrollListener {
    final DownloadListView listView;

    ScrollStateRelay(DownloadListView downloadListView) {
        this.listView = downloadListView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // Stored before forwarding, so the listener already sees the updated field.
        this.listView.scrollState = i;
        if (this.listView.scrollListener != null) {
            this.listView.scrollListener.onScrollStateChanged(i);
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
