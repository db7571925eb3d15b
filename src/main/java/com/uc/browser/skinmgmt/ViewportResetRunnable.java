/*
 * Holds a target view, a rotatable bitmap and a flag, and calls target.setImageBitmap with them
 * when run, so the call can be posted and made later.
 */
package com.uc.browser.skinmgmt;

final class ViewportResetRunnable implements Runnable {

    ViewportResetRunnable(ImageViewTouchBase imageviewtouchbase, RotatableBitmap rotatablebitmap, boolean flag)
    {
        target = imageviewtouchbase;
        bitmap = rotatablebitmap;
        resetViewport = flag;
    }

    @Override
    public final void run()
    {
        target.setImageBitmap(bitmap, resetViewport);
    }
    final RotatableBitmap bitmap;
    final boolean resetViewport;
    final ImageViewTouchBase target;
}
