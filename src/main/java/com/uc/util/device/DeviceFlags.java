package com.uc.util.device;

/** Device behaviours the UI follows: whether the back key closes the address box (off by default). */
public final class DeviceFlags {
    public static boolean closeOnBackKey;

    private DeviceFlags() {
    }
}
