package com.MelvaLor.business.jni;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands settings, rules and changed values to the browser core. The core is the engine, which is
 * not part of this build: the bridge keeps the last value handed over per channel and key, which
 * is what the core would read.
 */
public final class CoreBusinessBridge {
    private static final CoreBusinessBridge INSTANCE = new CoreBusinessBridge();

    private final Map<String, Object> values = new HashMap<String, Object>();

    private CoreBusinessBridge() {
    }

    public static CoreBusinessBridge getInstance() {
        return INSTANCE;
    }

    /** Channel 2 carries settings, 3 the recorded settings. */
    public synchronized void sendSetting(int channel, String key, String value) {
        this.values.put(channel + ":" + key, value);
    }

    public synchronized void notifyInfoChange(int type, String key, String value) {
        this.values.put("info" + type + ":" + key, value);
    }

    /** type 0 int, 1 boolean, 2 float, 3 string: only the value of that type counts. */
    public synchronized void onSettingValueChanged(int type, String key, int intValue, boolean boolValue,
            float floatValue, String stringValue) {
        Object value;
        switch (type) {
            case 0:
                value = intValue;
                break;
            case 1:
                value = boolValue;
                break;
            case 2:
                value = floatValue;
                break;
            default:
                value = stringValue;
                break;
        }
        this.values.put("setting:" + key, value);
    }

    public synchronized Object getValue(String id) {
        return this.values.get(id);
    }
}
