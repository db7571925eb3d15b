/*
 * Runnable built by UpdateProgressSpec; running it calls addControlView on that spec's player.
 */
package com.uc.browser.mediaplayer;

final class UpdateProgressRunnable implements Runnable {
    final UpdateProgressSpec owner;

    UpdateProgressRunnable(UpdateProgressSpec updateprogressspec) {
        this.owner = updateprogressspec;
    }

    @Override
    public final void run() {
        this.owner.owner.addControlView();
    }
}
