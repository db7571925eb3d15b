/*
 * Loads a picked gallery image away from the decode looper and feeds it back to
 * ImageDecodeHandler. It reads the full bitmap through MediaStore, and if that yields null it
 * decodes the file subsampled to about screen size. The bitmap is then rotated by its EXIF
 * orientation and handed to the result handler, and its luminance data is posted to the decoder
 * along with a failure message delayed by three seconds. An OutOfMemoryError triggers one retry
 * with the subsampled decode; any other error, or a failed retry, posts an immediate failure with
 * a null object.
 */
package com.MelvaLor.barcode.client.android;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import com.uc.util.assistant.ErrorReporter;

final class ImageLoadThread extends Thread {
    final ImageDecodeHandler decoder;
    final Uri imageUri;
    final String imagePath;

    ImageLoadThread(ImageDecodeHandler handler, Uri uri, String path) {
        this.decoder = handler;
        this.imageUri = uri;
        this.imagePath = path;
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        try {
            ContentResolver resolver = this.decoder.host.activity.getContentResolver();
            bitmap = MediaStore.Images.Media.getBitmap(resolver, imageUri);

            if (bitmap == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only pass fills outWidth and outHeight without allocating pixels, and
                // calculateSampleSize needs those values.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                Display display = ((WindowManager) this.decoder.host.activity.getSystemService("window")).getDefaultDisplay();
                int displayWidth = display.getWidth();
                int displayHeight = display.getHeight();

                if (displayWidth < displayHeight) {
                    int temp = displayWidth;
                    displayWidth = displayHeight;
                    displayHeight = temp;
                }

                // RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, which
                // halves the memory the decode needs.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = ImageDecodeHandler.calculateSampleSize(options, displayWidth * displayHeight);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            }

            int orientation = ImageDecodeHandler.getImageOrientation(imagePath);
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            // With an orientation of 90 or 270, width and height swap.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = rotated != null ? rotated : bitmap;

            bitmap = BitmapBarcodeDecoder.ensureEvenSize(bitmap);
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            // The bitmap goes to the result handler before decoding starts, and only when a
            // handler is set.
            if (this.decoder.resultHandler != null) {
                Message.obtain(this.decoder.resultHandler, -838860798, bitmap).sendToTarget();
            }

            // Width and height travel in arg1 and arg2, and decodeFrame uses them to read the
            // luminance bytes.
            this.decoder.sendMessage(this.decoder.obtainMessage(-16777214, imageWidth, imageHeight, BitmapBarcodeDecoder.bitmapToYuv(bitmap, imageWidth, imageHeight)));
            // reports a failure unless the decode has answered by then
            this.decoder.sendMessageDelayed(this.decoder.obtainMessage(-16777215, 0, 0, BaseDecoderThread.NO_RESULT), 3000L);
        } catch (OutOfMemoryError e) {
            Bitmap scaledBitmap;
            ErrorReporter.reportWarning();

            // retry with a bitmap subsampled to the screen size
            try {
                // Repeats the subsampled path of the first attempt, so the retry works on a bitmap
                // of about screen size rather than the full image.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                Display display = ((WindowManager) this.decoder.host.activity.getSystemService("window")).getDefaultDisplay();
                int displayWidth = display.getWidth();
                int displayHeight = display.getHeight();

                if (displayWidth < displayHeight) {
                    int temp = displayWidth;
                    displayWidth = displayHeight;
                    displayHeight = temp;
                }

                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = ImageDecodeHandler.calculateSampleSize(options, displayWidth * displayHeight);
                options.inJustDecodeBounds = false;
                scaledBitmap = BitmapFactory.decodeFile(imagePath, options);

                int orientation = ImageDecodeHandler.getImageOrientation(imagePath);
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                Bitmap rotated = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                scaledBitmap = rotated != null ? rotated : scaledBitmap;

                scaledBitmap = BitmapBarcodeDecoder.ensureEvenSize(scaledBitmap);
                int width = scaledBitmap.getWidth();
                int height = scaledBitmap.getHeight();

                if (this.decoder.resultHandler != null) {
                    Message.obtain(this.decoder.resultHandler, -838860798, scaledBitmap).sendToTarget();
                }

                this.decoder.sendMessage(this.decoder.obtainMessage(-16777214, width, height, BitmapBarcodeDecoder.bitmapToYuv(scaledBitmap, width, height)));
                this.decoder.sendMessageDelayed(this.decoder.obtainMessage(-16777215, 0, 0, BaseDecoderThread.NO_RESULT), 3000L);
            } catch (Throwable t) {
                ErrorReporter.reportError();
                // Unlike NO_RESULT on the delayed message, this null object is what the result
                // handler receives with the failure.
                this.decoder.sendMessage(this.decoder.obtainMessage(-16777215, 0, 0, null));
            }
        } catch (Throwable t) {
            ErrorReporter.reportError();
            // Any error other than running out of memory, such as a missing file or a null bitmap,
            // ends here with an immediate failure.
            this.decoder.sendMessage(this.decoder.obtainMessage(-16777215, 0, 0, null));
        }
    }
}
