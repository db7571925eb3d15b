/*
 * Takes a snapshot of the image view's matrix and builds a copy of the bitmap that is at most 256
 * pixels wide. It then posts CropViewInitializer, carrying this task, back to the handler's
 * thread. The scale field ends up as the factor that maps preview size back to full size.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.uc.util.BitmapUtil;

final class CropPreviewTask implements Runnable {
    Matrix imageMatrix;
    int maxSize;
    float scale;
    final CropImage cropImage;

    CropPreviewTask(CropImage cropImage) {
        this.cropImage = cropImage;
        this.scale = 1.0f;
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        this.imageMatrix = this.cropImage.imageView.getImageMatrix();
        if (this.cropImage.bitmap == null) {
            bitmap = null;
        } else {
            // For a 1024-pixel-wide bitmap the scale becomes 0.25, which the inversion below turns
            // into 4.0; bitmaps up to 256 pixels wide keep 1.0.
            if (this.cropImage.bitmap.getWidth() > 256) {
                this.scale = 256.0f / ((float) this.cropImage.bitmap.getWidth());
            }
            Matrix matrix = new Matrix();
            matrix.setScale(this.scale, this.scale);
            bitmap = BitmapUtil.createBitmap(this.cropImage.bitmap, 0, 0, this.cropImage.bitmap.getWidth(), this.cropImage.bitmap.getHeight(), matrix, true);
        }
        this.scale = 1.0f / this.scale;
        // The scaled copy is recycled unless the utility returned the source bitmap itself, which
        // has to stay alive.
        if (!(bitmap == null || bitmap == this.cropImage.bitmap)) {
            bitmap.recycle();
        }
        this.cropImage.handler.post(new CropViewInitializer(this));
    }
}
