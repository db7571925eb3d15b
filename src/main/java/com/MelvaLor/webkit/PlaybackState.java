/*
 * Base state of the playback controller's state machine; subclasses override only the events they
 * handle. The defaults apply seek positions, switch to mode-changing or idle, and time intervals
 * on the player's elapsed timer.
 */
package com.MelvaLor.webkit;

class PlaybackState {
    final PlaybackController player;
    PlaybackController context;

    public PlaybackState(PlaybackController player, PlaybackController context) {
        this.player = player;
        this.context = context;
    }

    public void updateSeekPosition(int position, int duration) {
        this.context.applySeekPosition(position, duration);
    }

    public void updateSeekCompletion(int position, int duration) {
        this.context.applySeekPosition(position, duration);
    }

    /**
     * Saves the time since the last start as bufferMillis, then restarts the timer so that the
     * next interval begins now.
     */
    public void measureElapsed() {
        this.player.elapsedTimer.markEnd();
        this.player.bufferMillis = this.player.elapsedTimer.elapsedMillis();
        this.player.elapsedTimer.reset();
        this.player.elapsedTimer.markStart();
    }

    /**
     * Saves the interval as seekMillis and leaves the timer reset, so isStarted stays false until
     * markStart is called.
     */
    public void applyPlaybackFlag(boolean fullscreen) {
        this.player.elapsedTimer.markEnd();
        this.player.seekMillis = this.player.elapsedTimer.elapsedMillis();
        this.player.elapsedTimer.reset();
        this.player.fullscreen = fullscreen;
        this.context.state = this.context.STATE_MODE_CHANGING;
    }

    public void onStateEntered() {
    }

    public void resetState(boolean fullscreen) {
        this.context.state = this.context.STATE_IDLE;
    }
}
