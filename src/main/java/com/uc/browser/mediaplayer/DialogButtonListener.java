/*
 * Handles dialog button presses for the player. Close dismisses the dialog, then calls
 * onBeforePlay and downloadCurrentEpisode. Confirm starts the player first and dismisses
 * afterwards.
 */
package com.uc.browser.mediaplayer;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DialogButtonListener implements OnDialogKeyCodeFilter {
    final AbstractVideoPlayer owner;

    DialogButtonListener(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
        if (i == AbstractDialog.closeButtonId) {
            abstractdialog.dismiss();
            this.owner.onBeforePlay();
            this.owner.downloadCurrentEpisode();
        } else if (i == AbstractDialog.confirmButtonId) {
            this.owner.startPlayer();
            abstractdialog.dismiss();
        }
        // Returns false for every button id, and any other id changes nothing.
        return false;
    }
}
