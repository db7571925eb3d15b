/*
 * Runnable that PicViewBaseWindow posts on a device-refresh notice; running it calls the static
 * refreshDevice.
 */
package com.uc.browser.picview;

final class DeviceCheckTask implements Runnable {
    final PicViewBaseWindow owner;
    
    DeviceCheckTask(PicViewBaseWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PicViewBaseWindow.refreshDevice();
    }
}
