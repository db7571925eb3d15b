/*
 * Buffering state: a seek update or a seek completion starts the elapsed timer only if it is not
 * already running, applies the position through the controller, and then moves to seeking or to
 * playing. Elapsed measurement and playback-flag changes are ignored here.
 */
package com.MelvaLor.webkit;

final class BufferingState extends PlaybackState {
    final PlaybackController owner;

    public BufferingState(PlaybackController owner, PlaybackController context) {
        super(owner, context);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void updateSeekPosition(int position, int duration) {
        // A running timer keeps its original start, since isStarted is true whenever startTime is
        // nonzero.
        if (!this.owner.elapsedTimer.isStarted()) {
            this.owner.elapsedTimer.markStart();
        }
        this.context.applySeekPosition(position, duration);
        this.context.state = this.context.STATE_SEEKING;
    }

    @Override
    public final void updateSeekCompletion(int position, int duration) {
        if (!this.owner.elapsedTimer.isStarted()) {
            this.owner.elapsedTimer.markStart();
        }
        this.context.applySeekPosition(position, duration);
        this.context.state = this.context.STATE_PLAYING;
    }

    @Override
    public final void measureElapsed() {
    }

    @Override
    public final void applyPlaybackFlag(boolean fullscreen) {
    }
}
