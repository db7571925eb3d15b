/*
 * Turns user moves of the seek bar into a playback position and a seek request. On touch start it
 * marks the controller as dragging and stores the start position. Each user change maps the 0 to
 * 1000 bar value onto the duration and shows a forward or backward hint compared with the start
 * position. On release it sends SEEK_TO with the last position, clears dragging, refreshes the
 * display and logs the seek distance.
 */
package com.uc.browser.mediaplayer;

import android.widget.SeekBar;

import com.MelvaLor.Public.Util.TimeUtil;

/**
 * シークバーの変更リスナー
 */
final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    int progress;
    final ProgressBarController progressController;

    ProgressSeekListener(ProgressBarController mediaProgressController) {
        this.progressController = mediaProgressController;
    }

    @Override
    // user starts moving the pointer
    public final void onStartTrackingTouch(SeekBar bar) {
        progressController.isDragging = true;
        progressController.owner.dragStartPosition = progressController.position;
        this.progress = progressController.position;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progressArg, boolean fromuser) {
        if (!fromuser) {
            // ユーザ操作以外の変更は無視する
            return;
        }

        final long duration = progressController.duration;
        // For example, duration 360000 and bar value 250 give 90000.
        long newPosition = (duration * (long)progressArg) / (1000L);
        this.progress = (int)newPosition;
        progressController.setPosition(this.progress);
        // A position equal to the start position counts as forward.
        if (this.progress >= progressController.owner.dragStartPosition) {
            // 現在よりもシークする時間が前方
            progressController.owner.controller.showForwardHint(TimeUtil.timeFormat(this.progress));
        } else {
            progressController.owner.controller.showBackwardHint(TimeUtil.timeFormat(this.progress));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        // this.progress holds the last value from onProgressChanged. If the bar did not move
        // during this drag, that value is the position at the start of this drag.
        if (progressController.owner.eventListener != null) {
            progressController.owner.eventListener.set(PlayerAction.SEEK_TO,
                    Integer.valueOf(this.progress));
        }
        // Dragging must be cleared before updateDisplay runs, because updateDisplay does nothing
        // while isDragging is set.
        progressController.isDragging = false;
        progressController.updateDisplay();

        // The distance is logged from the controller's position, which setPosition updated during
        // the drag, against the start position of this drag.
        MediaEventLogger.recordSeekDistance(Math.abs(progressController.position -  progressController.owner.dragStartPosition));
    }
}
