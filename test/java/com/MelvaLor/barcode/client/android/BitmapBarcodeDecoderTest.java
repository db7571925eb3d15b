package com.MelvaLor.barcode.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.MelvaLor.barcode.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapBarcodeDecoderTest {

    /** A picture of a QR code, scale pixels a module, with a white margin. */
    private static Bitmap qrBitmap(String text, int scale, int extra) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
        int size = matrix.getWidth() * scale + extra;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean dark = x / scale < matrix.getWidth() && y / scale < matrix.getHeight()
                        && matrix.get(x / scale, y / scale);
                pixels[y * size + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void decodesTheTextOfAQrCodeInAPicture() throws Exception {
        Result result = BitmapBarcodeDecoder.decodeBitmap(qrBitmap("http://example.com/scan?id=42", 4, 0));
        assertNotNull(result);
        assertEquals("http://example.com/scan?id=42", result.text);
    }

    @Test
    public void aPictureOfOddSizeIsPaddedAndStillDecodes() throws Exception {
        Bitmap odd = qrBitmap("odd size", 4, 1);
        assertEquals(1, odd.getWidth() % 2);
        Result result = BitmapBarcodeDecoder.decodeBitmap(odd);
        assertNotNull(result);
        assertEquals("odd size", result.text);
    }

    @Test
    public void aPictureWithoutACodeOrNoPictureGivesNoResult() {
        Bitmap blank = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(BitmapBarcodeDecoder.decodeBitmap(blank));
        assertNull(BitmapBarcodeDecoder.decodeBitmap(null));
    }
}
