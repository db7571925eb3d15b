/*
 * On click with a callback set, hides the tip on the window's downloadedIcon and then calls
 * onStopAllClicked; without a callback nothing changes, the tip included.
 */
package com.uc.browser.myvideo;

import android.view.View;

final class DownloadedClickListener implements View.OnClickListener {
    final MyVideoHomeWindow owner;

    DownloadedClickListener(MyVideoHomeWindow homeWindow) {
        this.owner = homeWindow;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.callback != null) {
            this.owner.downloadedIcon.setTipsVisible(false);
            this.owner.callback.onStopAllClicked();
        }
    }
}
