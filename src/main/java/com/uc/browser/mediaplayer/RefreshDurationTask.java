/*
 * When run, reads getBatteryLevel from the player and stores the result in its batteryPercent
 * field.
 */
package com.uc.browser.mediaplayer;

final class RefreshDurationTask implements Runnable {
    final AbstractVideoPlayer owner;

    RefreshDurationTask(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final void run() {
        this.owner.batteryPercent = this.owner.getBatteryLevel();
    }
}
