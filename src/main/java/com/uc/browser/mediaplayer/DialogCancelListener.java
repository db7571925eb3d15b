/*
 * Cancelling the dialog starts the player, the same call the confirm button makes in
 * DialogButtonListener, but no dismiss call is made here.
 */
package com.uc.browser.mediaplayer;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final AbstractVideoPlayer owner;

    DialogCancelListener(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        this.owner.startPlayer();
    }
}
