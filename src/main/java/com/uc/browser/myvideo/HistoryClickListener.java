/*
 * Forwards a click on the home window's history item to the window's callback as
 * onDownloadingClicked, with the callback read at click time.
 */
package com.uc.browser.myvideo;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
    final MyVideoHomeWindow owner;

    HistoryClickListener(MyVideoHomeWindow homeWindow) {
        this.owner = homeWindow;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are dropped while no callback is set.
        if (this.owner.callback != null) {
            this.owner.callback.onDownloadingClicked();
        }
    }
}
