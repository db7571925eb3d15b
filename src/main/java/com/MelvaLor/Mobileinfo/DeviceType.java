/*
 * Pairs each known device with the lowercase manufacturer and model strings that DeviceProfile
 * compares against the build values.
 */
package com.MelvaLor.Mobileinfo;

public enum DeviceType {
    UNKNOWN("unknown", "unknown"),
    MEIZU_MX2("meizu", "m040");
    
    public final String manufacturer;
    public final String model;

    private DeviceType(String manufacturer, String model) {
        this.manufacturer = manufacturer;
        this.model = model;
    }
}
