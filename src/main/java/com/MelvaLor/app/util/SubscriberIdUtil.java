package com.MelvaLor.app.util;

import com.uc.util.device.DeviceInfo;

/** The SIM's subscriber id (IMSI). */
public final class SubscriberIdUtil {
    private SubscriberIdUtil() {
    }

    public static String getSubscriberId2() {
        return DeviceInfo.getSubscriberId();
    }
}
