package com.uc.browser.cloudsync;

/**
 * A device bound to the same account, as the sync service lists it. deviceType is 0 for a phone,
 * 1 for a PC and 2 for a pad.
 */
public class SyncDevice {
    public String deviceId;
    public String deviceName;
    public int deviceType;
}
