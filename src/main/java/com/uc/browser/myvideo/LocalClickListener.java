/*
 * Forwards a click on the home window's local item to the window's callback as onRecordClicked,
 * with the callback read at click time.
 */
package com.uc.browser.myvideo;

import android.view.View;

final class LocalClickListener implements View.OnClickListener {
    final MyVideoHomeWindow owner;

    LocalClickListener(MyVideoHomeWindow homeWindow) {
        this.owner = homeWindow;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are dropped while no callback is set.
        if (this.owner.callback != null) {
            this.owner.callback.onRecordClicked();
        }
    }
}
