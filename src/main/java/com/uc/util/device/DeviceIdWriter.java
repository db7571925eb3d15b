/*
 * Saves DeviceInfo's device id as it stands when run, not when built.
 */
package com.uc.util.device;

final class DeviceIdWriter implements Runnable {
    @Override
    public void run() {
        DeviceInfo.saveDeviceId(DeviceInfo.deviceId);
    }
}
