package com.MelvaLor.barcode;

/**
 * Decoding hints. SCAN_1D_CODE and SCAN_2D_CODE keep the one- and two-dimensional formats of
 * POSSIBLE_FORMATS; with neither given, all of them are kept.
 */
public enum DecodeHintType {
    POSSIBLE_FORMATS, NEED_RESULT_POINT_CALLBACK, SCAN_1D_CODE, SCAN_2D_CODE
}
