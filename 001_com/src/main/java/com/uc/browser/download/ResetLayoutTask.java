package com.uc.browser.download;

import android.view.View;

final class ResetLayoutTask implements Runnable {
    final DownloadWindowView window;

    ResetLayoutTask(DownloadWindowView panelFactory) {
        this.window = panelFactory;
    }

    @Override
    public final void run() {
        // Lays out the primary page's content view again and marks its parent. The contentPanel
        // flag is cleared only after these requests.
        View contentView = this.window.primaryPage.getContentView();
        View parent = (View) contentView.getParent();
        contentView.forceLayout();
        contentView.requestLayout();
        parent.forceLayout();
        if (this.window.contentPanel != null) {
            this.window.contentPanel.layoutPending = false;
        }
    }
}
