package com.uc.uidl.gen.SettingFlag;

/** The setting flags as the service manager hands them to its callers (service id 262144). */
public interface SettingFlagInterface {

    /** What answers the calls: the app's SettingFlags. */
    interface SettingFlagInterfaceListener {
        boolean getFlag(String key);

        long getLongValue(String key);

        boolean getBoolean(String key, boolean defaultValue);

        String getValue(String key);

        String getStringValue(String key, String defaultValue);

        int getCounter(String key);

        void setFlag(String key, boolean value, boolean sync);

        void setLongValue(String key, long value);

        void setLongValueSync(String key, long value);

        void setBoolean(String key, boolean value);

        void setStringValue(String key, String value);

        void setCounterValue(String key, int value);
    }
}
