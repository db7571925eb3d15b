/*
 * Delivers frame-capture failures to the owner's listener on this handler's thread: message 4
 * reports at once for requests that could not start, and message 5 is the timeout. Both pass zero
 * rectangles and a null bitmap, then clear captureThread and set captureAborted.
 */
package com.MelvaLor.media;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

final class FrameCaptureTimeoutHandler extends Handler {
    final VideoPlayerCore owner;
    final int timeout;

    FrameCaptureTimeoutHandler(VideoPlayerCore owner, int timeout) {
        this.owner = owner;
        this.timeout = timeout;
    }

    @Override
    public final void handleMessage(Message m) {
        if (m == null) {
            return;
        }
        switch (m.what) {
        case 4:
            if (owner.frameCaptureListener != null) {
                Rect emptyRect = new Rect(0, 0, 0, 0);
                Rect dstRect = new Rect(0, 0, 0, 0);
                owner.frameCaptureListener.onFrameCapture(emptyRect, dstRect,
                        null);

                owner.captureThread = null;
                owner.captureAborted = true;
            }
            break;
        case 5:
            new StringBuilder("Video Frame Capture TimeOut : ").append(timeout);
            // Shares the class lock with the capture thread, and captureAborted lets only
            // whichever finishes first call the listener.
            synchronized (VideoPlayerCore.class) {
                if (owner.frameCaptureListener != null
                        && !owner.captureAborted) {
                    Rect emptyRect = new Rect(0, 0, 0, 0);
                    Rect dstRect = new Rect(0, 0, 0, 0);
                    owner.frameCaptureListener.onFrameCapture(emptyRect,
                            dstRect, null);
                    owner.captureThread = null;
                    owner.captureAborted = true;
                }
            }
        }
    }
}
