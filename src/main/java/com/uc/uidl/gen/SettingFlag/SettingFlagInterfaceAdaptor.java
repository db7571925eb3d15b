package com.uc.uidl.gen.SettingFlag;

/**
 * The service registered for the setting flags: each call is handed to the listener, so a caller
 * through the service manager reads and writes the app's flags.
 */
public class SettingFlagInterfaceAdaptor implements SettingFlagInterface.SettingFlagInterfaceListener {
    private final SettingFlagInterface.SettingFlagInterfaceListener listener;

    public SettingFlagInterfaceAdaptor(SettingFlagInterface.SettingFlagInterfaceListener listener) {
        this.listener = listener;
    }

    public boolean getFlag(String key) {
        return listener.getFlag(key);
    }

    public long getLongValue(String key) {
        return listener.getLongValue(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return listener.getBoolean(key, defaultValue);
    }

    public String getValue(String key) {
        return listener.getValue(key);
    }

    public String getStringValue(String key, String defaultValue) {
        return listener.getStringValue(key, defaultValue);
    }

    public int getCounter(String key) {
        return listener.getCounter(key);
    }

    public void setFlag(String key, boolean value, boolean sync) {
        listener.setFlag(key, value, sync);
    }

    public void setLongValue(String key, long value) {
        listener.setLongValue(key, value);
    }

    public void setLongValueSync(String key, long value) {
        listener.setLongValueSync(key, value);
    }

    public void setBoolean(String key, boolean value) {
        listener.setBoolean(key, value);
    }

    public void setStringValue(String key, String value) {
        listener.setStringValue(key, value);
    }

    public void setCounterValue(String key, int value) {
        listener.setCounterValue(key, value);
    }
}
