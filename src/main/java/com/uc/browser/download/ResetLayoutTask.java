package com.uc.browser.download;

import android.view.View;

final class ResetLayoutTask implements Runnable {
    final DownloadWindowView window;

    ResetLayoutTask(DownloadWindowView panelFactory) {
        this.window = panelFactory;
    }

    @Override
    public final void run() {
        // Lays out the primary page's content view again and marks its parent. The recommendGroup layoutPending
        // flag is cleared only after these requests.
        View contentView = this.window.downloadPageController.getContentView();
        View parent = (View) contentView.getParent();
        contentView.forceLayout();
        contentView.requestLayout();
        parent.forceLayout();
        if (this.window.recommendGroup != null) {
            this.window.recommendGroup.layoutPending = false;
        }
    }
}
