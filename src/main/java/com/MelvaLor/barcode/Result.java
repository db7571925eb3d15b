package com.MelvaLor.barcode;

import java.util.EnumMap;
import java.util.Map;

/** What a barcode decodes to. */
public final class Result {
    public final String text;
    public final byte[] rawBytes;
    public final ResultPoint[] resultPoints;
    public final BarcodeFormat format;
    public Map<ResultMetadataType, Object> metadata;

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (metadata == null) {
            metadata = new EnumMap<ResultMetadataType, Object>(ResultMetadataType.class);
        }
        metadata.put(type, value);
    }
}
