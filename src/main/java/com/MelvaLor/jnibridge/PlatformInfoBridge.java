/*
 * Links native code to a platform info provider in both directions. The native methods read and
 * write typed values (int, string as bytes, double, boolean) by byte-array key. The private Java
 * accessors are not called from Java in this class; each locks the provider while calling it, so
 * concurrent calls on one provider run one at a time. When no provider was given, each returns a
 * default: 0, null, 0.0 or false.
 */
package com.MelvaLor.jnibridge;

import com.MelvaLor.app.PlatformInfoProvider;

public class PlatformInfoBridge {

    /**
     * May be null, so every accessor checks it before locking, since synchronizing on null would
     * throw.
     */
    private PlatformInfoProvider mPlatformInfo = null;

    public PlatformInfoBridge(PlatformInfoProvider platformInfo) {
        mPlatformInfo = platformInfo;
    }

    /**
     * Native setup hook; nothing in this class calls it.
     */
    public native void native_contruct();

    public native int native_getPlatformInt(byte[] key);

    public native byte[] native_getPlatformString(byte[] key);

    public native double native_getPlatformDouble(byte[] key);

    public native boolean native_getPlatformBool(byte[] key);

    public native boolean native_setPlatformInt(byte[] key, int value);

    public native boolean native_setPlatformString(byte[] key, byte[] value);

    public native boolean native_setPlatformDouble(byte[] key, double value);

    public native boolean native_setPlatformBool(byte[] key, boolean value);

    private int getJavaPlatformInfoInt(byte[] key) {
        int result = 0;
        if (null == mPlatformInfo) {
            return result;
        }
        // Locks on the provider object itself, so these calls also exclude any other code
        // synchronizing on that same provider.
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.getIntValue(key);
        }
        return result;
    }

    /**
     * Returns null both when there is no provider and whenever the provider yields null for the
     * key.
     */
    private byte[] getJavaPlatformInfoString(byte[] key) {
        byte[] result = null;
        if (null == mPlatformInfo) {
            return result;
        }
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.getBytesValue(key);
        }
        return result;
    }

    private double getJavaPlatformInfoDouble(byte[] key) {
        double result = 0.0;
        if (null == mPlatformInfo) {
            return result;
        }
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.getDoubleValue(key);
        }
        return result;
    }

    private boolean getJavaPlatformInfoBool(byte[] key) {
        boolean result = false;
        if (null == mPlatformInfo) {
            return result;
        }
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.getBooleanValue(key);
        }
        return result;
    }

    /**
     * For the setters, false covers both a missing provider and any failure the provider reports
     * by returning false.
     */
    private boolean setJavaPlatformInfoInt(byte[] key, int value) {
        boolean result = false;
        if (null == mPlatformInfo) {
            return result;
        }
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.setIntValue(key, value);
        }
        return result;
    }

    private boolean setJavaPlatformInfoString(byte[] key, byte[] value) {
        boolean result = false;
        if (null == mPlatformInfo) {
            return result;
        }
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.setBytesValue(key, value);
        }
        return result;
    }

    private boolean setJavaPlatformInfoDouble(byte[] key, double value) {
        boolean result = false;
        if (null == mPlatformInfo) {
            return result;
        }
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.setDoubleValue(key, value);
        }
        return result;
    }

    /**
     * Follows the same pattern as the other setters, but returns the false default directly
     * instead of through result.
     */
    private boolean setJavaPlatformInfoBool(byte[] key, boolean value) {
        boolean result;
        if (null == mPlatformInfo) {
            return false;
        }
        synchronized (mPlatformInfo) {
            result = mPlatformInfo.setBooleanValue(key, value);
        }
        return result;
    }
}
