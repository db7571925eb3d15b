/*
 * Writes the cropped bitmap to saveUri through the content resolver and finishes the CropImage. On
 * success it first sets result -1, Activity.RESULT_OK, with an Intent aimed at InnerUCMobile. A
 * null bitmap, a null stream or any exception instead shows a long toast with string 977 and
 * finishes without setting a result. When saveUri is null nothing at all happens.
 */
package com.uc.browser.skinmgmt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.uc.browser.InnerUCMobile;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

import java.io.OutputStream;

final class CropSaveTask implements Runnable {
    final Bitmap bitmap;
    final CropImage cropImage;

    CropSaveTask(CropImage cropImage, Bitmap bitmap) {
        this.cropImage = cropImage;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        OutputStream outputStream = null;
        CropImage cropImage = this.cropImage;
        Bitmap bitmap = this.bitmap;
        if (cropImage.saveUri != null) {
            try {
                outputStream = cropImage.contentResolver.openOutputStream(cropImage.saveUri);
                if (bitmap == null || outputStream == null) {
                    ThemeManager.getInstance().getResources();
                    Toast.makeText(cropImage, ThemeResources.getString(977), Toast.LENGTH_LONG).show();
                    cropImage.finish();
                } else {
                    // Quality 75 on Bitmap.compress's 0 to 100 scale, in whatever format the
                    // CropImage chose.
                    bitmap.compress(cropImage.compressFormat, 75, outputStream);
                    cropImage.setResult(-1, new Intent(cropImage, InnerUCMobile.class));
                    cropImage.finish();
                }
            } catch (Exception e) {
                ErrorReporter.reportException();
                ThemeManager.getInstance().getResources();
                Toast.makeText(cropImage, ThemeResources.getString(977), Toast.LENGTH_LONG).show();
                cropImage.finish();
            } finally {
                // The stream is closed on every path, and a failing close is only reported, so it
                // cannot replace the outcome already chosen.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th) {
                        ErrorReporter.reportException();
                    }
                }
            }
        }
    }
}
