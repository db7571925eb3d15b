package com.uc.browser.cloudsync;

import java.util.ArrayList;

/**
 * The other devices and their synced links, as the cloud sync views read them.
 */
public interface CloudSyncDeviceModel {
    void reloadDevices();

    void addListener(CloudSyncView listener);

    ArrayList getDevices();

    void ensureDevicesLoaded();

    void clearDeviceCache();
}
