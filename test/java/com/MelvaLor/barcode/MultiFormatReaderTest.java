package com.MelvaLor.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.MelvaLor.barcode.common.LuminanceBinarizer;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class MultiFormatReaderTest {

    /** A greyscale image of a QR code, 4 pixels a module. */
    static LuminanceSource qrImage(String text) throws Exception {
        final BitMatrix matrix = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
        final int scale = 4;
        final int size = matrix.getWidth() * scale;
        final byte[] pixels = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x / scale, y / scale) ? 0 : (byte) 255;
            }
        }
        return new LuminanceSource(size, size) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                byte[] out = row != null && row.length >= size ? row : new byte[size];
                System.arraycopy(pixels, y * size, out, 0, size);
                return out;
            }

            @Override
            public byte[] getMatrix() {
                return pixels;
            }
        };
    }

    private static Map<DecodeHintType, Object> hints(EnumSet<BarcodeFormat> formats, DecodeHintType... scans) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        for (DecodeHintType scan : scans) {
            hints.put(scan, null);
        }
        return hints;
    }

    @Test
    public void decodesAQrCodeWithItsTextFormatAndPoints() throws Exception {
        final List<ResultPoint> seen = new ArrayList<ResultPoint>();
        Map<DecodeHintType, Object> hints = hints(EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13),
                DecodeHintType.SCAN_1D_CODE, DecodeHintType.SCAN_2D_CODE);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                seen.add(point);
            }
        });
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        Result result = reader.decodeInternal(new BinaryBitmap(new LuminanceBinarizer(qrImage("http://example.com/a"))));

        assertEquals("http://example.com/a", result.text);
        assertEquals(BarcodeFormat.QR_CODE, result.format);
        assertTrue(result.resultPoints.length >= 3);
        assertFalse(seen.isEmpty());
        assertTrue(result.metadata.containsKey(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void scanning1dOnlyLeavesAQrCodeUnread() throws Exception {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints(EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128), DecodeHintType.SCAN_1D_CODE));
        try {
            reader.decodeInternal(new BinaryBitmap(new LuminanceBinarizer(qrImage("abc"))));
            fail("a QR code was read with only 1D formats allowed");
        } catch (NotFoundException expected) {
        } finally {
            reader.reset();
        }
    }
}
