/*
 * Maps each DeviceType ordinal to a case number for switch lookups; MEIZU_MX2 gets 1 and every
 * other constant stays 0.
 */
package com.MelvaLor.media;

import com.MelvaLor.Mobileinfo.DeviceType;

final class MobileInfoSwitchMap {
    static final int[] $SwitchMap$com$UCMobile$Mobileinfo$DeviceModel = new int[DeviceType.values().length];

    static {
        try {
            $SwitchMap$com$UCMobile$Mobileinfo$DeviceModel[DeviceType.MEIZU_MX2.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) {
        }
    }
}
