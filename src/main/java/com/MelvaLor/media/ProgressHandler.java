/*
 * Drives the seek bar during playback. Each update message reads the position from the player
 * control, scales it to the bar's 1000 steps and reposts itself 1000 ms later.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final MediaControllerView controller;

    ProgressHandler(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 4) {
            // The loop stops once duration is not positive or no holder exists, and only a new
            // STARTED restarts it.
            if (controller.duration > 0 && controller.controllerHolder != null) {
                ControllerHolder holder = controller.controllerHolder;
                controller.currentPosition = holder.playerControl != null
                        ? holder.playerControl.invokeIntMethod(1004, null) : 0;
                // The long cast keeps large positions from overflowing. For example, position
                // 30000 with duration 120000 gives 30000*1000/120000 = 250.
                controller.seekBar.setProgress((int) (((long) controller.currentPosition)
                        * 1000L / controller.duration));
                controller.progressHandler.sendEmptyMessageDelayed(4, 1000L);
            }
        }
    }
}
