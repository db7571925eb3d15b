/*
 * Declares only native hooks that register a file-reading service with a main Handler and
 * unregister it.
 */
package com.MelvaLor.jnibridge;

import android.os.Handler;

public class RemoteReadFileServiceBridge {
    public native boolean nativeRegisterSo(Handler mainMessenger);

    public native void nativeUnregisterSo();
}
