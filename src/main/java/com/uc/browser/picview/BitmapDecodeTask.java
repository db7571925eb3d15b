/*
 * Decodes the image file at the model's current path and stores the result, or null, in the
 * model's decodedBitmap field, where the paired load callback picks it up. The file's size is read
 * first without loading any pixels. Only images wider than the device's minimum dimension are
 * subsampled; the rest decode at full size. Any throwable leaves decodedBitmap null and is
 * reported, so the callback treats the item as a failed load.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;

final class BitmapDecodeTask implements Runnable {
    final PicViewModel owner;

    BitmapDecodeTask(PicViewModel model) {
        this.owner = model;
    }

    @Override
    public final void run() {
        if (this.owner != null) {
            try {
                PicViewModel model = this.owner;
                String path = this.owner.currentPath;
                Bitmap bmp;
                if (path == null) {
                    bmp = null;
                } else {
                    int[] xy = new int[2];
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile loads no pixels and only fills
                    // outWidth and outHeight.
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, bounds);
                    xy[0] = bounds.outWidth;
                    xy[1] = bounds.outHeight;
                    // 图片宽度超过屏幕尺寸时按比例缩小采样
                    if (xy[0] > DeviceInfo.getMinSize()) {
                        Context context = AppContext.context;
                        int target = DeviceInfo.getMinSize();
                        // Without an application context nothing is decoded and the result stays
                        // null.
                        if (context == null) {
                            bmp = null;
                        } else {
                            int width = xy[0];
                            if (target > 0) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // The sample size is width divided by target, rounded to nearest:
                                // width 2160 with target 1080 gives 2.0 + 0.5, truncated to 2,
                                // while width 1500 gives 1.39 + 0.5, truncated to 1, which means
                                // no reduction.
                                options.inSampleSize = (int) ((float) width / target + 0.5);
                                bmp = BitmapFactory.decodeFile(path, options);
                            } else {
                                bmp = null;
                            }
                        }
                    } else {
                        // Only width is compared, so a tall narrow image still decodes at full
                        // size.
                        bmp = BitmapFactory.decodeFile(path);
                    }
                }
                model.decodedBitmap = bmp;
            } catch (Throwable th) {
                this.owner.decodedBitmap = null;
                ErrorReporter.report();
            }
        }
    }
}
