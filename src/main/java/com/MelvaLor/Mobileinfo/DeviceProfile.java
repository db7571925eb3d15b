/*
 * Works out once, when the class loads, whether the device is a MEIZU_MX2 by comparing the
 * lowercased build manufacturer and model; any other device gets UNKNOWN.
 */
package com.MelvaLor.Mobileinfo;

import android.os.Build;

import java.util.Locale;

public final class DeviceProfile {
    public static DeviceType device;

    static {
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        String model = Build.MODEL.toLowerCase(Locale.getDefault());
        device = (!manufacturer.equals(DeviceType.MEIZU_MX2.manufacturer) || !model.equals(DeviceType.MEIZU_MX2.model)) ? DeviceType.UNKNOWN : DeviceType.MEIZU_MX2;
    }
}
