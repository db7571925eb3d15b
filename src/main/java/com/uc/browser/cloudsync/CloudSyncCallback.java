/*
 * Callback for sync start, stop, state changes and progress updates.
 */
package com.uc.browser.cloudsync;

public interface CloudSyncCallback {
    void onSyncProgressChanged(int i, int i2, int i3, int i4);

    void onSyncStart();

    void onSyncStateChanged(int i, int i2, int i3);

    void onSyncStop();
}
