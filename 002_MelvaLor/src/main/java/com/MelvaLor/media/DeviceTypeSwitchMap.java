package com.MelvaLor.media;

import com.MelvaLor.Mobileinfo.DeviceModel;

final class DeviceTypeSwitchMap {

    static final int[] $SwitchMap$com$UCMobile$Mobileinfo$DeviceModel = new int[DeviceModel.values().length];

    static {
        // NoSuchFieldError is ignored, so a DeviceModel lacking this constant leaves the table all
        // 0.
        try {
            $SwitchMap$com$UCMobile$Mobileinfo$DeviceModel[DeviceModel.MEIZU_MX2.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
