/*
 * Holds four values loaded from SettingFlags, which saveSettings writes back under the same keys.
 */
package com.uc.shopping;

import com.MelvaLor.model.SettingFlags;

public final class AlipaySettings {
    /**
     * Static, so only the first instance in the process loads the stored values. Later instances
     * start with 0 and null.
     */
    private static boolean initialized = false;
    boolean dirty = false;
    int firstIntValue;
    int secondIntValue;
    String stringValue;
    int thirdIntValue;

    AlipaySettings() {
        if (!initialized) {
            this.firstIntValue = SettingFlags.getIntValue("E6323F1685D4FBCFA328902E20CE3979");
            this.secondIntValue = SettingFlags.getIntValue("C51DFDF36CB38CF10A31D0B4510383FF");
            this.stringValue = SettingFlags.getStringValue("CC9AB1FAC7BB15DB739EFE31CDA9F771");
            this.thirdIntValue = SettingFlags.getIntValue("881FE121013EDF218446E0B180741125");
            initialized = true;
        }
    }

    final void saveSettings() {
        // All four values are written, including those of an instance that never loaded them.
        SettingFlags.setIntValue("E6323F1685D4FBCFA328902E20CE3979", this.firstIntValue);
        SettingFlags.setIntValue("C51DFDF36CB38CF10A31D0B4510383FF", this.secondIntValue);
        SettingFlags.setStringValue("CC9AB1FAC7BB15DB739EFE31CDA9F771", this.stringValue);
        SettingFlags.setIntValue("881FE121013EDF218446E0B180741125", this.thirdIntValue);
    }
}
