package com.MelvaLor.webkit;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Measures a run of page flips and swipes (distance, time, waits) through its states and hands
 * the figures to the flip-swipe statistics: a run starts with a move (idle), goes on while the
 * moves last (seeking), rests after each release (playing), and is reported when the view mode
 * changes (mode changing) or a moment after the view settles in its mode (completing).
 */
public class PlaybackController {
    /** The figures of one run, handed to the handler as its message's payload. */
    static final class StatRecord {
        PlaybackController controller;
        int reportType;
        int sampleCount;
        int averageBytes;
        int scaledBytes;
        int bufferMillis;
        int seekMillis;
        int scaledTime;
        int durationSeconds;
        boolean fullscreen;
    }

    /** The screen density: distances are reported in density-independent pixels. */
    static float scaleFactor = Resources.getSystem().getDisplayMetrics().density;

    final PlaybackState STATE_IDLE = new ResumingState(this, this);
    final PlaybackState STATE_SEEKING = new BufferingState(this, this);
    final PlaybackState STATE_PLAYING = new PausingState(this, this);
    final PlaybackState STATE_MODE_CHANGING = new ModeChangeState(this, this);
    final PlaybackState STATE_COMPLETING = new CompletedState(this, this);
    PlaybackState state = STATE_IDLE;

    final ElapsedTimer elapsedTimer = new ElapsedTimer(this);
    final StatRecord statRecord = new StatRecord();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The delayed report of a settled run: sent unless another move came first.
            if (msg.what == 100 && state == STATE_COMPLETING) {
                state.onStateEntered();
            }
        }
    };

    int sampleCount;
    int totalBytes;
    int totalTime;
    int bufferMillis;
    int seekMillis;
    boolean fullscreen;

    static boolean isScalable() {
        return scaleFactor > 0.0f;
    }

    /** A distance in pixels, in density-independent pixels. */
    static int scaleValue(int value) {
        return isScalable() ? (int) (value / scaleFactor) : value;
    }

    /** A timed wait still running is ended and counted before the figures are read. */
    static void flushTiming(PlaybackController controller) {
        if (controller.elapsedTimer.isStarted()) {
            controller.elapsedTimer.markEnd();
            controller.bufferMillis += controller.elapsedTimer.elapsedMillis();
            controller.elapsedTimer.reset();
        }
    }

    /** One move of the run: its distance and the time it took. */
    final void applySeekPosition(int distance, int duration) {
        sampleCount++;
        totalBytes += Math.abs(distance);
        totalTime += duration;
    }

    /** Ends the run's timing and clears its figures for the next run. */
    final void stopProgressTimer() {
        handler.removeMessages(100);
        elapsedTimer.reset();
        sampleCount = 0;
        totalBytes = 0;
        totalTime = 0;
        bufferMillis = 0;
        seekMillis = 0;
    }
}
