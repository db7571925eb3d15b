/*
 * Media player prepared callback that sends the player's duration for one task id to the duration
 * helper, using 0 when the player is null or reports no positive duration.
 */
package com.uc.browser.download;

import android.media.MediaPlayer;

public final class DurationPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoDurationHelper helper;
    private int taskId;

    public DurationPreparedListener(VideoDurationHelper videoDurationHelper, int i) {
        this.helper = videoDurationHelper;
        this.taskId = i;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int duration = mediaPlayer != null && mediaPlayer.getDuration() > 0 ? mediaPlayer.getDuration() : 0;
        this.helper.notifyDuration(this.taskId, duration);
    }
}
