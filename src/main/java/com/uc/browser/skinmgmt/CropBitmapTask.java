/*
 * Posts the current bitmap to the handler's thread through CropApplyRunnable, blocks until that
 * runnable opens the latch, then runs postLoadTask on the calling thread.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Bitmap;

import com.uc.util.assistant.ErrorReporter;

import java.util.concurrent.CountDownLatch;

final class CropBitmapTask implements Runnable {
    final CropImage cropImage;

    CropBitmapTask(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public final void run() {
        // This must not run on the handler's own thread: the posted runnable could not run while
        // await blocks there, so the latch would never open.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Bitmap bitmap = this.cropImage.bitmap;
        this.cropImage.handler.post(new CropApplyRunnable(this, bitmap, countDownLatch));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            ErrorReporter.reportException();
            throw new RuntimeException(e);
        }
        this.cropImage.postLoadTask.run();
    }
}
