/*
 * ScanFileFilter.accept throws this to unwind out of File.listFiles once its scanner leaves state
 * 1; SdCardScanTask catches it without logging.
 */
package com.uc.browser.filecache;

public final class ScanAbortException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ScanAbortException(SdCardScanner scanner) {
        super();
        $scanner = scanner;
    }

    final SdCardScanner $scanner;

    @Override
    public final void printStackTrace() {
    }
}
