/*
 * Static native helpers that fetch, transform and decode data-info byte buffers, callable without
 * an instance.
 */
package com.MelvaLor.jnibridge;

public class ViewDataInfoBridge {
    public static native byte[] native_getDataInfo(byte[] cusList, int offset, int size);

    public static native byte[] native_transformDataInfo(byte[] dataInfo, byte[] type, byte[] order);

    public static native byte[] native_256DecodeData(byte[] srcKey, byte[] data, int size);
}
