/*
 * Runnable that DownloadListView posts 2 seconds after construction and after each dispatched
 * touch event; it sets the list's scrollState back to 0.
 */
package com.uc.browser.download;

final class ScrollStateResetTask implements Runnable {
    final DownloadListView listView;

    ScrollStateResetTask(DownloadListView downloadListView) {
        this.listView = downloadListView;
    }

    @Override
    public final void run() {
        this.listView.scrollState = 0;
    }
}
