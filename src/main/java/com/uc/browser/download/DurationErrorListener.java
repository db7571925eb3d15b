/*
 * Media player error callback that passes the player's duration, or 0, to the duration helper for
 * one task.
 */
package com.uc.browser.download;

import android.media.MediaPlayer;

public final class DurationErrorListener implements MediaPlayer.OnErrorListener {
    final VideoDurationHelper helper;
    private int taskId;

    public DurationErrorListener(VideoDurationHelper videoDurationHelper, int i) {
        this.helper = videoDurationHelper;
        this.taskId = i;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // A null player or a duration that is not positive is reported as 0, so the helper always
        // gets a non-negative value from this path.
        int duration = mediaPlayer != null && mediaPlayer.getDuration() > 0 ? mediaPlayer.getDuration() : 0;
        this.helper.notifyDuration(this.taskId, duration);
        // Returning false leaves the error unhandled by the MediaPlayer contract.
        return false;
    }
}
