/*
 * Marks the current download as complete on the player: the buffer bar, reportCount and
 * downloadPercent are all set to 100, then syncFavorite runs.
 */
package com.uc.browser.mediaplayer;

final class CompleteProgressTask implements Runnable {
    final PlaybackObserver owner;

    CompleteProgressTask(PlaybackObserver playbackobserver) {
        this.owner = playbackobserver;
    }

    @Override
    public final void run() {
        this.owner.owner.getGestureController().setBufferProgress(100);
        this.owner.owner.reportCount = 100;
        this.owner.owner.downloadPercent = 100;
        this.owner.owner.syncFavorite();
    }
}
