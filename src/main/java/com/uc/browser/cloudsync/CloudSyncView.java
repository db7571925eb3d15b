package com.uc.browser.cloudsync;

/**
 * A view of the synced devices; told to rebuild when the device list changes.
 */
public interface CloudSyncView {
    void refreshContent();
}
