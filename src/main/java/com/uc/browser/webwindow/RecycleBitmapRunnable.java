/*
 * Releases the owner's frame bitmap and then clears its button drawable.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.uc.util.assistant.ErrorReporter;

final class RecycleBitmapRunnable implements Runnable {
    final FloatDownloadAnimView owner;

    RecycleBitmapRunnable(FloatDownloadAnimView owner) {
        this.owner = owner;
    }

    public final void run() {
        FloatDownloadAnimView owner = this.owner;
        if (owner.mFrames != null) {
            Bitmap bmp = owner.mFrames.frameBitmap;
            // The field is nulled before recycling, so later reads of it never get a recycled
            // bitmap; a bitmap that is already recycled is skipped.
            owner.mFrames.frameBitmap = null;
            if (bmp != null && !bmp.isRecycled()) {
                try {
                    if (owner.debug) {
                        new StringBuilder("===recycle sequence image:").append(bmp);
                    }
                    bmp.recycle();
                } catch (Throwable th) {
                    // Failures while recycling are reported and swallowed.
                    ErrorReporter.handleException();
                }
            }
        }
        // Runs even when mFrames is null.
        FloatDownloadAnimView.clearButtonDrawable(this.owner);
    }
}
