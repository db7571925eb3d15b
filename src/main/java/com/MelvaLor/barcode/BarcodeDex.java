package com.MelvaLor.barcode;

import android.app.Activity;
import android.graphics.Bitmap;

import com.MelvaLor.barcode.client.android.BitmapBarcodeDecoder;
import com.MelvaLor.barcode.client.android.CaptureController;
import com.uc.browser.barcode.CaptureWorker;

/**
 * Entry class of the barcode module (DexModule.BARCODE): DexLoader checks that it loads, and
 * BarcodeLoader calls its static methods by reflection.
 */
public final class BarcodeDex {
    private BarcodeDex() {
    }

    /** The camera scan worker of a capture activity. */
    static CaptureWorker createCaptureWorker(Activity activity) {
        return new CaptureController(activity);
    }

    /** The text of the barcode found in the picture; null when none is found. */
    static String decode(Bitmap bitmap) {
        Result result = BitmapBarcodeDecoder.decodeBitmap(bitmap);
        return result == null ? null : result.text;
    }
}
