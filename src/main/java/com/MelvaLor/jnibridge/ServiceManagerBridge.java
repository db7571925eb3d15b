/*
 * Declares native calls that read service attributes as strings, bytes or ints, set attributes,
 * and prepare or handle actions, each named by byte-array service and attribute names.
 */
package com.MelvaLor.jnibridge;

public class ServiceManagerBridge {
    public native byte[] native_getServiceStringValue(byte[] serviceName, byte[] attributeName);

    public native byte[] native_getServiceBytesValue(byte[] serviceName, byte[] attributeName, byte[] requestName);

    public native int native_getServiceIntValue(byte[] serviceName, byte[] attributeName);

    public native boolean native_setActionAttribute(byte[] serviceName, byte[] attributeName, int value);

    /**
     * Overload of the int setter that takes a byte-array value.
     */
    public native boolean native_setActionAttribute(byte[] serviceName, byte[] attributeName, byte[] value);

    public native boolean native_prepareAction(byte[] serviceName);

    public native boolean native_handleAction(byte[] serviceName, byte[] attribute);
}
