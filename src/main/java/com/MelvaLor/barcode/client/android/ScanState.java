package com.MelvaLor.barcode.client.android;

/** How the scan screen was reached, which decides what the back key does. */
final class ScanState {
    static final int NONE = 0;
    static final int LINK = 1;
    static final int EXTERNAL_INTENT = 2;

    private ScanState() {
    }
}
