/*
 * Playback state entered after a fullscreen flag change. A reset whose flag differs from the
 * recorded one flushes timing, computes per-sample averages and reports the statistics with report
 * type 2. It then stops the progress timer and returns to idle. A matching flag leaves everything
 * as it is, and seek, elapsed and flag callbacks are ignored.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.business.stat.FlipSwipingStat;

final class ModeChangeState extends PlaybackState {
    final PlaybackController owner;

    public ModeChangeState(PlaybackController owner, PlaybackController context) {
        super(owner, context);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void updateSeekPosition(int position, int duration) {
    }

    @Override
    public final void updateSeekCompletion(int position, int duration) {
    }

    @Override
    public final void measureElapsed() {
    }

    @Override
    public final void applyPlaybackFlag(boolean fullscreen) {
    }

    @Override
    public final void resetState(boolean fullscreen) {
        int scaledBytes = 0;

        if (this.owner.fullscreen != fullscreen) {
            PlaybackController.flushTiming(this.context);

            int averageBytes;
            // With sampleCount 0 both averages stay 0; otherwise, for example, totalBytes 900 over
            // 3 samples gives scaledBytes 300.
            if (this.owner.sampleCount != 0) {
                averageBytes = PlaybackController.scaleValue(this.owner.totalBytes) / this.owner.sampleCount;
                scaledBytes = this.owner.totalBytes / this.owner.sampleCount;
            } else {
                averageBytes = 0;
            }

            int scaledTime = PlaybackController.scaleValue(this.owner.totalTime);
            int durationSeconds;
            // durationSeconds is 0 when isScalable is false.
            if (PlaybackController.isScalable())
                durationSeconds = (int) (this.owner.totalTime / PlaybackController.scaleFactor);
            else
                durationSeconds = 0;

            FlipSwipingStat.getInstance().reportFlipSwiping(2, this.owner.fullscreen, this.owner.sampleCount, averageBytes, scaledBytes, this.owner.bufferMillis, this.owner.seekMillis, scaledTime, durationSeconds);

            this.context.stopProgressTimer();
            this.context.state = this.context.STATE_IDLE;
        }
    }
}
