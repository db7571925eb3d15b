/*
 * Turns user drags on the seek bar into a seek. Each drag step updates the view's currentPosition,
 * and releasing the bar sends that position to the player control.
 */
package com.MelvaLor.media;

import android.widget.SeekBar;

import java.util.HashMap;
import java.util.Map;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MediaControllerView controller;

    SeekBarListener(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controller.controllerHolder != null) {
            ControllerHolder holder = controller.controllerHolder;
            int position = controller.currentPosition;
            if (holder.playerControl != null) {
                Map args = new HashMap();
                args.put("pos", position);
                holder.playerControl.invokeVoidMethod(1005, args);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as ProgressHandler's, report fromUser false and
        // leave currentPosition alone. For a drag, progress 250 with duration 120000 gives
        // position 30000.
        if (fromUser) {
            controller.currentPosition = (int) (((long) controller.duration) * progress / 1000L);
            controller.seekBar.setProgress(progress);
        }
    }

}
