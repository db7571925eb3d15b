/*
 * Wraps a VideoView's SurfaceHolder.Callback for a VideoViewMultiThread owner. Size changes pass
 * straight through, and creation passes through with any exception logged and swallowed. On
 * destruction, when VideoViewMultiThread has its reflected fields ready and at most two release
 * threads are running, the owner's surface is released and the wrapped callback is skipped.
 * Otherwise, or if that path throws, the wrapped callback handles it.
 */
package com.MelvaLor.media;

import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

final class SurfaceCallbackWrapper implements SurfaceHolder.Callback {

    VideoView videoView;
    SurfaceHolder.Callback callback;
    final VideoViewMultiThread owner;

    SurfaceCallbackWrapper(VideoViewMultiThread videoviewmultithread, SurfaceHolder.Callback callback,
            VideoView videoview) {
        owner = videoviewmultithread;
        videoView = null;
        this.callback = callback;
        videoView = videoview;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        callback.surfaceChanged(holder, format, width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        try {
            callback.surfaceCreated(surfaceholder);
        } catch (Exception exception) {
            VideoViewMultiThread.logException();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // clear the view's field and hide its controller by reflection; on failure the wrapped callback runs
        if (VideoViewMultiThread.reflectionReady
                && VideoViewMultiThread.releaseThreadCount <= 2) {
            // With three or more release threads in flight, this path is skipped and the wrapped
            // callback handles the destroy.
            try {
                VideoViewMultiThread.surfaceHolderField.setAccessible(true);
                VideoViewMultiThread.surfaceHolderField.set(videoView, null);

                VideoViewMultiThread.mediaControllerField.setAccessible(true);
                MediaController mediacontroller = (MediaController) VideoViewMultiThread.mediaControllerField
                        .get(videoView);
                if (mediacontroller != null)
                    mediacontroller.hide();
                VideoViewMultiThread.releaseSurface(owner);
                return;
            } catch (Exception exception) {
                VideoViewMultiThread.logException();
            }
        }
        callback.surfaceDestroyed(surfaceholder);
    }
}
