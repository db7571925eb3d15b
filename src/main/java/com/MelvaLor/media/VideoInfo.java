/*
 * Holds the duration, size and capability flags read from a player, with checks for whether the
 * size is known and whether the stream is live.
 */
package com.MelvaLor.media;

import com.MelvaLor.utils.FileUtils;

public final class VideoInfo {
    public boolean canPause;
    public boolean canSeekBack;
    public boolean canSeekForward;
    public int duration;
    public int height;
    public int width;

    public VideoInfo() {
        reset();
    }

    /**
     * Zeroes duration and size and sets all three capability flags to true.
     */
    public final void reset() {
        this.duration = 0;
        this.width = 0;
        this.height = 0;
        this.canPause = true;
        this.canSeekBack = true;
        this.canSeekForward = true;
    }

    /**
     * Copies duration, width and height from the player and returns true if any of them changed;
     * e.g. 0x0 then 1280x720 returns true, and the same values again return false.
     */
    public final boolean update(IMediaPlayerUC player) {
        int duration = player.getDuration();
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        boolean hasNew = duration != this.duration || this.width != width || this.height != height;
        this.duration = duration;
        this.width = width;
        this.height = height;
        return hasNew;
    }

    /**
     * A zero in either dimension means the size is not yet known.
     */
    public final boolean hasNoSize() {
        return this.width == 0 || this.height == 0;
    }

    /**
     * A zero duration is treated as a live stream.
     */
    public final boolean isLive() {
        return this.duration == 0;
    }

    @Override
    public final String toString() {
        // Live streams print only their size; others also print the formatted duration and the
        // flags.
        if (isLive()) {
            return "live stream - width " + this.width + " - height " + this.height;
        }
        return "duration " + FileUtils.formatTime(this.duration) + " - width " + this.width + " - height " + this.height + " - can pause " + this.canPause + " - can seek back " + this.canSeekBack + " - can seek forward " + this.canSeekForward;
    }
}
