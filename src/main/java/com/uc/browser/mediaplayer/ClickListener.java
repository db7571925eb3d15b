/*
 * Handles button presses on an alert dialog tied to an addon. Pressing the close button re-enables
 * the addon, calls the callback's onClose once the addon reports itself enabled, and dismisses the
 * dialog.
 */
package com.uc.browser.mediaplayer;

import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.AddonManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ClickListener implements OnDialogKeyCodeFilter {
    ClickListener(final MediaPlayerManager manager, final AddonWrapper play, final PlayerCallback callback, final AlertDialogBuilder alertDialogBuilder) {
        this.manager = manager;
        this.player = play;
        this.callback = callback;
        dialog = alertDialogBuilder;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        // Only the close button is consumed; every other id falls through to return false.
        if (AbstractDialog.closeButtonId == buttonId) {
            if (player != null) {
                AddonManager.getInstance().enableAddon(player);
                // onClose runs only if enabling took effect; a null player or callback skips it,
                // but the dialog is still dismissed.
                if (player.isEnabled()) {
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            }
            this.dialog.dismiss();
            return true;
        }
        return false;
    }

    final AlertDialogBuilder dialog;
    final PlayerCallback callback;
    final AddonWrapper player;
    final MediaPlayerManager manager;
}
