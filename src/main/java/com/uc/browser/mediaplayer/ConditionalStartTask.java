/*
 * Starts the player when run, but only if it is active at that moment; otherwise the run does
 * nothing.
 */
package com.uc.browser.mediaplayer;

final class ConditionalStartTask implements Runnable {
    final AbstractVideoPlayer owner;

    ConditionalStartTask(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final void run() {
        if (this.owner.isActive()) {
            this.owner.start();
        }
    }
}
