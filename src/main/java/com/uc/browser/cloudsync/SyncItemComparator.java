package com.uc.browser.cloudsync;

import java.util.Comparator;

/**
 * Orders a device's links newest first.
 */
final class SyncItemComparator implements Comparator {
    final CloudSyncDeviceManager owner;

    SyncItemComparator(CloudSyncDeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        long ta = ((SyncLinkItem) a).timestamp;
        long tb = ((SyncLinkItem) b).timestamp;
        return ta > tb ? -1 : (ta < tb ? 1 : 0);
    }
}
