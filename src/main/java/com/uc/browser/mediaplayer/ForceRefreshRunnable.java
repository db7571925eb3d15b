/*
 * Refreshes the player's controls with muted set to true while refreshControls runs, then sets
 * muted back to false.
 */
package com.uc.browser.mediaplayer;

final class ForceRefreshRunnable implements Runnable {
    final AbstractVideoPlayer owner;

    ForceRefreshRunnable(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final void run() {
        this.owner.muted = true;
        this.owner.refreshControls();
        this.owner.muted = false;
    }
}
