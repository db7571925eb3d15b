/*
 * Decodes barcodes on its own looper from two sources: camera preview frames, which are decoded
 * within the camera framing rectangle, and images picked from the gallery. A picked image is
 * located by its file path, loaded on an ImageLoadThread and sent back here as luminance data.
 * awaitingResult is set when a pick arrives and cleared by the first data or failure message for
 * it, so any later message for the same pick is dropped. Outcomes go to resultHandler as success
 * or failure messages, and a stop message ends the looper.
 */
package com.MelvaLor.barcode.client.android;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.barcode.Result;
import com.MelvaLor.barcode.ResultPointCallback;
import com.MelvaLor.barcode.client.android.camera.CameraManager;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;

final class ImageDecodeHandler extends NamedHandler {
    private boolean running = true;
    private boolean awaitingResult = false;
    final CaptureController host;
    private CameraManager cameraManager = null;
    static int sampleDepth = 0;
    static int decodeCount = 0;
    Handler resultHandler = null;
    private ResultPointCallback resultCallback;
    /**
     * When false, frames are cropped to the camera framing rectangle before decoding; it comes
     * from the "bundle_from_local" argument and defaults to false.
     */
    private boolean fromLocalFile = false;

    static int[] pixelBuffer = null;

    ImageDecodeHandler(Bundle args, CaptureController host, Handler resultHandler, CameraManager manager, ResultPointCallback callback) {
        super(ImageDecodeHandler.class.getName());
        this.host = host;
        resultCallback = callback;
        cameraManager = manager;
        this.resultHandler = resultHandler;
        fromLocalFile = args.getBoolean("bundle_from_local", false);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Once stopped, every later message is ignored.
        if (!running) {
            return;
        }

        switch (msg.what) {
            // an image was picked from the gallery
            case -838860799:
                Intent imageIntent = (Intent) msg.obj;

                awaitingResult = true;

                Uri selectedImageUri = imageIntent.getData();
                String[] filePathColumn = { "_data" };
                // Asks the content provider for the file path column of the picked image;
                // managedQuery ties the cursor to the activity's lifecycle.
                Cursor cursor = this.host.activity.managedQuery(selectedImageUri, filePathColumn, null, null, null);

                String filePath;
                if (cursor == null) {
                    filePath = selectedImageUri.getPath();
                } else {
                    int columnIndex = cursor.getColumnIndex("_data");
                    // The path is null when the column is absent or the cursor has no rows.
                    filePath = (columnIndex >= 0 && cursor.moveToFirst()) ? cursor.getString(columnIndex) : null;
                }

                if (filePath == null) {
                    // This goes through the failure case below, which forwards it because
                    // awaitingResult is already set.
                    sendMessage(obtainMessage(-16777215, 0, 0, null));
                    break;
                }

                // Loading the bitmap runs on its own thread so this looper keeps handling
                // messages, and that thread posts the data or a failure back here.
                new ImageLoadThread(this, selectedImageUri, filePath).start();
                break;
            // a camera preview frame
            case -838860784:
                // Preview frames are skipped while the host is picking a local image.
                if (!this.host.pickingLocal) {
                    byte[] imageData = (byte[]) msg.obj;
                    decodeFrame(imageData, msg.arg1, msg.arg2);
                }
                break;
            // loading the picked image failed or its decode timed out
            case -16777215:
                // The loader also posts a delayed failure three seconds after the data; if the
                // decode has already cleared awaitingResult, that message only resets the flag.
                if (awaitingResult && resultHandler != null) {
                    Message.obtain(resultHandler, -838860782, msg.obj).sendToTarget();
                }
                awaitingResult = false;
                break;
            // luminance data of the picked image is ready
            case -16777214:
                if (awaitingResult) {
                    byte[] imageData = (byte[]) msg.obj;
                    // A picked image is always decoded whole, whatever mode the handler was created in.
                    boolean wasFromLocalFile = this.fromLocalFile;
                    this.fromLocalFile = true;
                    decodeFrame(imageData, msg.arg1, msg.arg2);
                    this.fromLocalFile = wasFromLocalFile;
                }
                awaitingResult = false;
                break;
            case -822083565:
                this.running = false;
                // Quitting the looper lets Looper.loop() return, which ends the thread running
                // this handler.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees of 0, 90, 180 or 270; flipped or unknown
     * tags, and files whose EXIF cannot be read, give 0.
     */
    static int getImageOrientation(String filename) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(filename);
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            ErrorReporter.reportWarning();
        }

        return orientation;
    }

    /**
     * Picks a BitmapFactory sample size that brings the image near totalPixels, so options must
     * already hold the bounds from an inJustDecodeBounds pass. The ratio is the ceiling of the
     * linear scale factor, rounded up to a power of two when it is at most 8 and to a multiple of
     * 8 otherwise. Example: 4000x3000 against 2,073,600 pixels gives sqrt(5.79) = 2.41, a ratio of
     * 3 and a sample size of 4, while a ratio of 11 gives (11 + 7) / 8 * 8 = 16. A totalPixels of
     * -1 returns 1.
     */
    static int calculateSampleSize(BitmapFactory.Options options, int totalPixels) {
        double width = options.outWidth;
        double height = options.outHeight;

        int ratio = totalPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / totalPixels));

        if (128 >= ratio) {
            ratio = totalPixels == -1 ? 1 : ratio;
        }

        if (ratio <= 8) {
            int sampleSize = 1;
            while (sampleSize < ratio) {
                sampleSize <<= 1;
            }
            return sampleSize;
        } else {
            return (ratio + 7) / 8 * 8;
        }
    }

    /**
     * Decodes one luminance frame, whole in local mode or within the framing rectangle otherwise.
     * It reports either a success carrying the Result and a null "barcode_bitmap" entry, or a
     * failure. Any Throwable is reported and nothing is sent.
     */
    private void decodeFrame(byte[] yuvData, int width, int height) {
        try {
            Result result = null;
            if (this.fromLocalFile) {
                result = BitmapBarcodeDecoder.decodeFrame(yuvData, width, height);
            } else {
                result = BitmapBarcodeDecoder.decodeFrameWithRect(yuvData, width, height, this.cameraManager.getFramingRect(), this.resultCallback, true);
            }

            if (result != null) {
                if (this.resultHandler != null) {
                    Message successMsg = Message.obtain(this.resultHandler, -838860783, result);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("barcode_bitmap", null);
                    successMsg.setData(bundle);
                    successMsg.sendToTarget();
                }
            } else if (this.resultHandler != null) {
                Message.obtain(this.resultHandler, -838860782).sendToTarget();
            }
        } catch (Throwable t) {
            ErrorReporter.reportError();
        }
    }
}
