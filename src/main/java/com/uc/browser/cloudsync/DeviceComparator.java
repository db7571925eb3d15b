package com.uc.browser.cloudsync;

import java.util.Comparator;

/**
 * Orders devices by their last sync, most recent first.
 */
final class DeviceComparator implements Comparator {
    final CloudSyncDeviceManager owner;

    DeviceComparator(CloudSyncDeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        long ta = ((DeviceInfo) a).lastSyncTime;
        long tb = ((DeviceInfo) b).lastSyncTime;
        return ta > tb ? -1 : (ta < tb ? 1 : 0);
    }
}
