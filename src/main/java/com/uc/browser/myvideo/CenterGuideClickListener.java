/*
 * Forwards a click on the home window's bottom guide strip to the window's callback as
 * onAddShortcutClicked.
 */
package com.uc.browser.myvideo;

import android.view.View;

final class CenterGuideClickListener implements View.OnClickListener {
    /**
     * Owning window, whose callback field is read on every click, so a callback set later still
     * takes effect.
     */
    final MyVideoHomeWindow owner;

    CenterGuideClickListener(MyVideoHomeWindow homeWindow) {
        this.owner = homeWindow;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.callback != null) {
            // Clicks are dropped while no callback is set.
            this.owner.callback.onAddShortcutClicked();
        }
    }
}
