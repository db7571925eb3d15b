/*
 * Resuming state in which a seek position update resets and restarts the elapsed timer, stops the
 * progress timer, applies the position and moves to seeking; other events use the base defaults.
 */
package com.MelvaLor.webkit;

final class ResumingState extends PlaybackState {
    final PlaybackController owner;

    public ResumingState(PlaybackController owner, PlaybackController context) {
        super(owner, context);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void updateSeekPosition(int position, int duration) {
        this.owner.elapsedTimer.reset();
        this.context.stopProgressTimer();
        this.owner.elapsedTimer.markStart();
        this.context.applySeekPosition(position, duration);
        this.context.state = this.context.STATE_SEEKING;
    }
}
