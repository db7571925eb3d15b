/*
 * Declares native access to system info entries keyed by byte arrays: load, save or reset the
 * whole set, read an entry's type, title, attributes and typed value, and list or select its
 * options by index. No Java logic lives here, so all behaviour comes from the native side.
 */
package com.MelvaLor.jnibridge;

public class SystemInfoBridge {
    public native boolean native_loadSystemInfo();
    
    public native boolean native_saveSystemInfo();
    
    public native boolean native_resetToDefault();
    
    public native int native_getSystemInfoType(byte[] key);
    
    public native int native_getSystemInfoInt(byte[] key);
    
    public native double native_getSystemInfoDouble(byte[] key);
    
    public native boolean native_getSystemInfoBool(byte[] key);
    
    public native byte[] native_getSystemInfoString(byte[] key);
    
    public native int native_getSystemInfoOptionCount(byte[] key);
    
    public native byte[] native_getSystemInfoOptionName(byte[] key, int index);
    
    public native int native_getSystemInfoSingleSelectedOptionIndex(byte[] key);
    
    public native byte[] native_getSystemInfoTitle(byte[] key);
    
    public native byte[] native_getSystemInfoAttribute(byte[] key, byte[] key2);
    
    public native boolean native_setSystemInfoInt(byte[] key, int value);
    
    public native boolean native_setSystemInfoDouble(byte[] key, double value);
    
    public native boolean native_setSystemInfoBool(byte[] key, boolean value);
    
    public native boolean native_setSystemInfoString(byte[] key, byte[] value);
    
    /**
     * Selects an option by index, the write side of the single-selected-index getter.
     */
    public native void native_setSystemInfoValueByIndex(byte[] key, int index);
}
