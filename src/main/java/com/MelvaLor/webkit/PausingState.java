/*
 * Paused state in which a completed seek resets and restarts the elapsed timer, stops the progress
 * timer, applies the position and moves to playing; other events use the PlaybackState defaults.
 */
package com.MelvaLor.webkit;

final class PausingState extends PlaybackState {
    final PlaybackController owner;

    public PausingState(PlaybackController owner, PlaybackController context) {
        super(owner, context);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void updateSeekCompletion(int position, int duration) {
        this.owner.elapsedTimer.reset();
        this.context.stopProgressTimer();
        this.owner.elapsedTimer.markStart();
        this.context.applySeekPosition(position, duration);
        this.context.state = this.context.STATE_PLAYING;
    }
}
