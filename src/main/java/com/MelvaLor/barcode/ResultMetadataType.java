package com.MelvaLor.barcode;

public enum ResultMetadataType {
    BYTE_SEGMENTS, ERROR_CORRECTION_LEVEL
}
