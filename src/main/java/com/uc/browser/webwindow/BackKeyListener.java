/*
 * Handles a key press on a dialog about a site. The back key adds the site's url to the owner's
 * blocked-site list, creating the list on first use, and clears the owner's pending flag.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.ArrayList;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final WebWindowDialogs owner;
    final String url;

    BackKeyListener(WebWindowDialogs owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (this.owner.blockedSites == null) {
                this.owner.blockedSites = new ArrayList<>();
            }

            this.owner.blockedSites.add(this.url);
            this.owner.pendingFlag = false;
            // Returning false lets the dialog handle the back key itself. Every other key is
            // reported as consumed.
            consumed = false;
        }

        return consumed;
    }
}
