/*
 * Animates a zoom by reposting itself to the target's hostView. Each run scales zoomDelta by the
 * milliseconds elapsed since startTime, capped at 300, and zooms around a fixed centre.
 */
package com.uc.browser.skinmgmt;

final class ZoomAnimation implements Runnable {

    ZoomAnimation(ImageViewTouchBase imageviewtouchbase, long l, float f, float f1, float f2, float f3)
    {
        target = imageviewtouchbase;
        durationMs = 300F;
        startTime = l;
        startZoom = f;
        zoomDelta = f1;
        centerX = f2;
        centerY = f3;
    }

    @Override
    public final void run()
    {
        long l = System.currentTimeMillis();
        // startTime must come from System.currentTimeMillis, since elapsed time is measured
        // against it.
        float f = Math.min(durationMs, l - startTime);
        float f1 = startZoom;
        float f2 = zoomDelta;
        // zoomDelta is applied per millisecond: with a startZoom of 1 and a zoomDelta of 0.001,
        // the zoom reaches 1.3 at 300 ms.
        target.zoomTo(f1 + f2 * f, centerX, centerY);
        // The last run is clamped to exactly durationMs, so the animation ends on the final zoom
        // and stops posting.
        if(f < durationMs)
            target.hostView.post(this);
    }
    final float centerX;
    final float centerY;
    final float durationMs;
    final long startTime;
    final float startZoom;
    final ImageViewTouchBase target;
    final float zoomDelta;
}
