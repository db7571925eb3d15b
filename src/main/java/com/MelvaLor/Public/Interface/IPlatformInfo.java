package com.MelvaLor.Public.Interface;

public interface IPlatformInfo {
    boolean platformGetBool(String key);

    double platformGetDouble(String key);

    int platformGetInt(String key);

    String platformGetString(String key);

    void platformSetBool(String key, boolean value);

    void platformSetDouble(String key, double value);

    void platformSetInt(String key, int value);

    void platformString(String key, String value);
}
