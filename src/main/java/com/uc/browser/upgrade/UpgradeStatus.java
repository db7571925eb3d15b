package com.uc.browser.upgrade;

/**
 * The states of an upgrade as the dialog and UpdateInfo hold them, numbered from 1.
 * INCREMENTAL is the name the dialog states read INCREMENT under.
 */
final class UpgradeStatus {
    static final int INITIAL = 1;
    static final int NORMAL = 2;
    static final int INCREMENT = 3;
    static final int INCREMENTAL = INCREMENT;
    static final int MARKET = 4;
    static final int READY_TO_INSTALL = 5;
    static final int PATCH_READY = 6;
    static final int DOWNLOADING = 7;
    static final int DOWNLOAD_COMPLETE = 8;
    static final int PAUSED = 9;
    static final int FAILED = 10;
    static final int DOWNLOAD_FAILED = 11;
    static final int ERROR = 12;
    static final int TIMED_OUT = 13;

    private UpgradeStatus() {
    }

    static int[] values() {
        return new int[] {INITIAL, NORMAL, INCREMENT, MARKET, READY_TO_INSTALL, PATCH_READY, DOWNLOADING,
                DOWNLOAD_COMPLETE, PAUSED, FAILED, DOWNLOAD_FAILED, ERROR, TIMED_OUT};
    }
}
