/*
 * Runs on the CropImage handler's thread. It applies a bitmap to the image view, then releases the
 * worker that is waiting on the latch.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

final class CropApplyRunnable implements Runnable {
    final Bitmap bitmap;
    final CountDownLatch latch;
    final CropBitmapTask task;

    CropApplyRunnable(CropBitmapTask task, Bitmap bitmap, CountDownLatch countDownLatch) {
        this.task = task;
        this.bitmap = bitmap;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        // The bitmap is swapped only when it is non-null and differs from the current one, and the
        // old bitmap is recycled only after the view already holds the new one.
        if (!(this.bitmap == this.task.cropImage.bitmap || this.bitmap == null)) {
            this.task.cropImage.imageView.replaceBitmap(this.bitmap);
            this.task.cropImage.bitmap.recycle();
            this.task.cropImage.bitmap = this.bitmap;
        }
        if (this.task.cropImage.imageView.getScale() == 1.0f) {
            this.task.cropImage.imageView.centerImage();
        }
        // The count-down comes last, so the waiting CropBitmapTask resumes only once the view is
        // up to date.
        this.latch.countDown();
    }
}
