/*
 * Creates a single JsDeviceStat during class initialization and returns it on every call.
 */
package com.MelvaLor.business.stat;

public final class JsDeviceStatHolder  {

    private static final JsDeviceStat instance = new JsDeviceStat();

    public static JsDeviceStat getInstance() {
        return instance;
    }
}
