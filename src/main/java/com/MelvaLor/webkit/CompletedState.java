/*
 * Final playback state. Entering it reports the accumulated statistics with report type 0 and
 * returns the controller to idle. A reset with the same fullscreen flag instead fills the shared
 * statRecord, schedules it as message 100 two seconds later and moves to the completing state.
 * Seek, elapsed and flag callbacks do nothing here.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.business.stat.FlipSwipingStat;

final class CompletedState extends PlaybackState {
    final PlaybackController owner;

    public CompletedState(PlaybackController owner, PlaybackController context) {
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
    public final void onStateEntered() {
        int scaledBytes = 0;

        int averageBytes;
        // Guards both per-sample averages against division by zero, so with no samples they stay
        // 0. Example: totalBytes 1000 over sampleCount 4 gives scaledBytes 250.
        if (this.owner.sampleCount != 0) {
            averageBytes = PlaybackController.scaleValue(this.owner.totalBytes) / this.owner.sampleCount;
            scaledBytes = this.owner.totalBytes / this.owner.sampleCount;
        } else {
            averageBytes = 0;
        }

        int scaledTime = PlaybackController.scaleValue(this.owner.totalTime);
        int durationSeconds;
        // When isScalable is false the division by scaleFactor is skipped and 0 is reported.
        if (PlaybackController.isScalable())
            durationSeconds = (int) (this.owner.totalTime / PlaybackController.scaleFactor);
        else
            durationSeconds = 0;

        // The first argument 0 marks this report kind; ModeChangeState sends the same fields with
        // 2, and the delayed record uses reportType 1.
        FlipSwipingStat.getInstance().reportFlipSwiping(0, this.owner.fullscreen, this.owner.sampleCount, averageBytes, scaledBytes, this.owner.bufferMillis, this.owner.seekMillis, scaledTime, durationSeconds);

        this.context.stopProgressTimer();
        this.context.state = this.context.STATE_IDLE;
    }

    @Override
    public final void resetState(boolean fullscreen) {
        int scaledBytes = 0;

        // Only a reset whose fullscreen flag matches the recorded one is handled; a mismatch
        // leaves the state unchanged.
        if (fullscreen == this.owner.fullscreen) {
            PlaybackController.flushTiming(this.context);

            int averageBytes;
            if (this.owner.sampleCount != 0) {
                averageBytes = PlaybackController.scaleValue(this.owner.totalBytes) / this.owner.sampleCount;
                scaledBytes = this.owner.totalBytes / this.owner.sampleCount;
            } else {
                averageBytes = 0;
            }

            int scaledTime = PlaybackController.scaleValue(this.owner.totalTime);
            int durationSeconds;
            if (PlaybackController.isScalable())
                durationSeconds = (int) (this.owner.totalTime / PlaybackController.scaleFactor);
            else
                durationSeconds = 0;

            // The shared statRecord is overwritten in place, so a second reset before the delayed
            // message is handled changes the record that this message carries.
            this.owner.statRecord.controller = this.context;
            this.owner.statRecord.reportType = 1;
            this.owner.statRecord.sampleCount = this.owner.sampleCount;
            this.owner.statRecord.averageBytes = averageBytes;
            this.owner.statRecord.scaledBytes = scaledBytes;
            this.owner.statRecord.bufferMillis = this.owner.bufferMillis;
            this.owner.statRecord.seekMillis = this.owner.seekMillis;
            this.owner.statRecord.scaledTime = scaledTime;
            this.owner.statRecord.durationSeconds = durationSeconds;
            this.owner.statRecord.fullscreen = fullscreen;

            // The report is sent later so a quick switch back can still be merged.
            this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(100, this.owner.statRecord), 2000L);
            this.context.state = this.context.STATE_COMPLETING;
        }
    }
}
