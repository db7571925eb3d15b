/*
 * Maps each DeviceType ordinal to a case number: one constant gets 1 and all others stay 0. If
 * that constant is absent, the error is caught and every entry stays 0.
 */
package com.MelvaLor.media;

import com.MelvaLor.Mobileinfo.DeviceType;

final class DeviceTypeSwitchMap {

    static final int[] $SwitchMap$com$UCMobile$Mobileinfo$DeviceModel = new int[DeviceType.values().length];

    static {
        try {
            $SwitchMap$com$UCMobile$Mobileinfo$DeviceModel[DeviceType.MEIZU_MX2.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
