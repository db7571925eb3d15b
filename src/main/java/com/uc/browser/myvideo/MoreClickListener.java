/*
 * Forwards a tap on the more bar to the panel's listener, and does nothing while that listener is
 * unset.
 */
package com.uc.browser.myvideo;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {

    final DownloadVideoPanel owner;

    MoreClickListener(DownloadVideoPanel panel) {
        owner = panel;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onMoreClick();
        }
    }
}
