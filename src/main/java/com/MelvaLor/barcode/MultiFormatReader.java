package com.MelvaLor.barcode;

import com.google.zxing.Reader;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes a bitmap with each reader in turn; the readers are the served library's, set up from the
 * hints. setHints must run before decodeInternal: until then readers is null.
 */
public final class MultiFormatReader {
    private static final EnumSet<BarcodeFormat> TWO_D = EnumSet.of(BarcodeFormat.AZTEC,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE);

    public Reader[] readers;
    private Map<com.google.zxing.DecodeHintType, Object> hints;

    public void setHints(Map<DecodeHintType, Object> given) {
        hints = new EnumMap<com.google.zxing.DecodeHintType, Object>(com.google.zxing.DecodeHintType.class);
        if (given != null) {
            Collection<?> formats = (Collection<?>) given.get(DecodeHintType.POSSIBLE_FORMATS);
            if (formats != null) {
                boolean scan1d = given.containsKey(DecodeHintType.SCAN_1D_CODE);
                boolean scan2d = given.containsKey(DecodeHintType.SCAN_2D_CODE);
                Collection<com.google.zxing.BarcodeFormat> kept = new ArrayList<com.google.zxing.BarcodeFormat>();
                for (Object format : formats) {
                    boolean twoD = TWO_D.contains(format);
                    if ((!scan1d && !scan2d) || (twoD ? scan2d : scan1d)) {
                        kept.add(((BarcodeFormat) format).toZxing());
                    }
                }
                hints.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, kept);
            }
            final ResultPointCallback callback = (ResultPointCallback) given.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                hints.put(com.google.zxing.DecodeHintType.NEED_RESULT_POINT_CALLBACK, new com.google.zxing.ResultPointCallback() {
                    @Override
                    public void foundPossibleResultPoint(com.google.zxing.ResultPoint point) {
                        callback.foundPossibleResultPoint(new ResultPoint(point.getX(), point.getY()));
                    }
                });
            }
        }
        com.google.zxing.MultiFormatReader reader = new com.google.zxing.MultiFormatReader();
        reader.setHints(hints);
        readers = new Reader[] { reader };
    }

    /** Returns the first reader's result; throws the last failure when no reader finds one. */
    public Result decodeInternal(BinaryBitmap image) throws ReaderException {
        ReaderException failure = com.google.zxing.NotFoundException.getNotFoundInstance();
        for (Reader reader : readers) {
            try {
                com.google.zxing.Result found = reader.decode(image.bitmap, hints);
                ResultPoint[] points = null;
                if (found.getResultPoints() != null) {
                    points = new ResultPoint[found.getResultPoints().length];
                    for (int i = 0; i < points.length; i++) {
                        com.google.zxing.ResultPoint p = found.getResultPoints()[i];
                        points[i] = p == null ? null : new ResultPoint(p.getX(), p.getY());
                    }
                }
                Result result = new Result(found.getText(), found.getRawBytes(), points, BarcodeFormat.fromZxing(found.getBarcodeFormat()));
                Map<com.google.zxing.ResultMetadataType, Object> metadata = found.getResultMetadata();
                if (metadata != null) {
                    for (ResultMetadataType type : ResultMetadataType.values()) {
                        Object value = metadata.get(com.google.zxing.ResultMetadataType.valueOf(type.name()));
                        if (value != null) {
                            result.putMetadata(type, value);
                        }
                    }
                }
                return result;
            } catch (ReaderException e) {
                failure = e;
            }
        }
        throw failure;
    }

    public void reset() {
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }
}
