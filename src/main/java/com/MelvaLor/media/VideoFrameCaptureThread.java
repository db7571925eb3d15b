/*
 * Grabs the owner's current frame off the calling thread, scales it into a new bitmap of the
 * requested size and hands it to the owner's frame listener. The result is delivered under the
 * VideoPlayerCore.class lock that the timeout handler also takes, and captureAborted decides which
 * of the two reports. Whenever this thread reports, success or failure, it removes the pending
 * timeout message 5.
 */
package com.MelvaLor.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

final class VideoFrameCaptureThread extends Thread {

    final Rect dstRect;
    private Rect frameRect;
    final VideoPlayerCore owner;

    VideoFrameCaptureThread(VideoPlayerCore owner2, String threadName,
            Rect frameSize) {
        super(threadName);
        owner = owner2;
        dstRect = frameSize;
        frameRect = frameSize;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        // Runs before the lock is taken, so a slow grab does not stop the timeout handler from
        // reporting.
        Bitmap frameBmp = owner.getCurrentFrame();

        synchronized (VideoPlayerCore.class) {
            if (frameBmp == null) {
                // capture failed.
                if (owner.frameCaptureListener != null && !owner.captureAborted) {
                    Rect emptyRect = new Rect(0, 0, 0, 0);
                    Rect dstRect = new Rect(0, 0, 0, 0);
                    owner.frameCaptureListener.onFrameCapture(emptyRect,
                            dstRect, null);
                    owner.captureAborted = true;
                    if (owner.captureHandler != null) {
                        owner.captureHandler.removeMessages(5);
                    }
                }
            } else if (owner.frameCaptureListener != null && !owner.captureAborted) {
                // Example: a 1280 by 720 frame with a 320 by 180 target gives srcRect
                // 0,0,1280,720, and the whole frame is drawn scaled down four times into the
                // thumbnail.
                int sideLength = frameBmp.getHeight();
                int width = frameBmp.getWidth();
                Rect srcRect = new Rect(0, 0, width, sideLength);
                new StringBuilder("video frame source : ").append(width)
                        .append(" X ").append(sideLength).append(" dest: ")
                        .append(frameRect.width()).append(" X ")
                        .append(frameRect.height());
                Bitmap thumb = Bitmap.createBitmap(frameRect.width(),
                        frameRect.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(thumb);
                canvas.drawBitmap(frameBmp, srcRect, frameRect, null);
                // Success passes the target rect, the source rect and the thumbnail; failure
                // passes two empty rects and null.
                owner.frameCaptureListener.onFrameCapture(frameRect,
                        srcRect, thumb);
                owner.captureAborted = true;
                if (owner.captureHandler != null) {
                    owner.captureHandler.removeMessages(5);
                }
            }
        }

        new StringBuilder("VideoFrameCaptureThread finished: total ")
                .append(System.currentTimeMillis() - startTime).append(" ms.");
    }
}
