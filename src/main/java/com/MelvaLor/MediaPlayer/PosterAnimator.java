/*
 * Background thread that cycles a PosterView through its image frames forever. For each frame it
 * sets the display size and the current bitmap, then posts an empty message to the view's
 * redrawHandler, whose thread invalidates the view. It then sleeps for the frame's delayTime and
 * ends only when redrawHandler is found null.
 */
package com.MelvaLor.MediaPlayer;

import android.os.Message;
import android.os.SystemClock;

final class PosterAnimator extends Thread {
    final PosterView poster;

    private PosterAnimator(PosterView posterView) {
        this.poster = posterView;
    }

    PosterAnimator(PosterView posterView, byte b) {
        this(posterView);
    }

    @Override
    public final synchronized void run() {
        // With no list or a single frame there is nothing to animate, and the thread exits at
        // once.
        if (this.poster.mImageFrameList != null && this.poster.mImageFrameList.size() > 1) {
            while (true) {
                for (int i = 0; i < this.poster.mImageFrameList.size(); i++) {
                    PosterView.ImageFrame imageFrame = (PosterView.ImageFrame) this.poster.mImageFrameList.get(i);
                    this.poster.setShowDimension(imageFrame.width, imageFrame.height);
                    this.poster.mCurrentImage = imageFrame.mBitmap;
                    // Nulling redrawHandler is the way to stop the loop; interrupting does not
                    // help, because SystemClock.sleep ignores interrupts, and the frame fields are
                    // already updated when this check runs.
                    if (this.poster.redrawHandler == null) {
                        return;
                    }
                    Message obtainMessage = this.poster.redrawHandler.obtainMessage();
                    this.poster.redrawHandler.sendMessage(obtainMessage);
                    // SystemClock.sleep takes milliseconds, so delayTime is the frame's display
                    // time in ms.
                    SystemClock.sleep(imageFrame.delayTime);
                }
            }
        }
    }
}
