/*
 * Stops the owner's animation and, only if its dialog is still showing, dismisses it and shows a
 * themed toast, so an already-closed dialog gets no toast.
 */
package com.uc.browser.webwindow;

import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class DialogDismissTask implements Runnable {
    final AirplaneTouchListener owner;

    DialogDismissTask(AirplaneTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.animation.stop();
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
            ToastManager.getInstance().show((byte) 0, ThemeResources.getString(1434), 0);
        }
    }
}
