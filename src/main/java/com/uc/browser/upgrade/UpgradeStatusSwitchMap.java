package com.uc.browser.upgrade;

/**
 * Maps each UpgradeStatus to its case in UpgradeDialog.setState: 1 retry, 2 install, 3 available,
 * 4 download, 5 open url, 6 waiting, 7 loading, 8 save (incremental download). Indexed by status
 * minus one; 0 leaves the dialog's state as it is.
 */
final class UpgradeStatusSwitchMap {
    static final int[] values = new int[UpgradeStatus.values().length];

    static {
        values[UpgradeStatus.INITIAL - 1] = 3;
        values[UpgradeStatus.NORMAL - 1] = 4;
        values[UpgradeStatus.INCREMENT - 1] = 8;
        values[UpgradeStatus.MARKET - 1] = 5;
        values[UpgradeStatus.READY_TO_INSTALL - 1] = 2;
        values[UpgradeStatus.PATCH_READY - 1] = 2;
        values[UpgradeStatus.DOWNLOADING - 1] = 7;
        values[UpgradeStatus.DOWNLOAD_COMPLETE - 1] = 2;
        values[UpgradeStatus.PAUSED - 1] = 6;
        values[UpgradeStatus.FAILED - 1] = 1;
        values[UpgradeStatus.DOWNLOAD_FAILED - 1] = 1;
        values[UpgradeStatus.ERROR - 1] = 1;
        values[UpgradeStatus.TIMED_OUT - 1] = 1;
    }
}
