package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.ValueCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The origins pages may learn the location from, as the user decided and chose to keep. Requests
 * run on the core thread (GeolocationRequestHandler); answers come back on the UI thread
 * (GeolocationCallbackHandler).
 */
public final class GeolocationPermissions {
    private static GeolocationPermissions sInstance;

    private Handler handler;
    private Handler uiHandler;

    private GeolocationPermissions() {
    }

    public static synchronized GeolocationPermissions getInstance() {
        if (sInstance == null) {
            sInstance = new GeolocationPermissions();
        }
        return sInstance;
    }

    /** Called on the core thread once it runs. */
    final synchronized void createHandler() {
        if (handler == null) {
            handler = new GeolocationRequestHandler(this);
        }
    }

    /** Called on the UI thread. */
    final synchronized void createUIHandler() {
        if (uiHandler == null) {
            uiHandler = new GeolocationCallbackHandler(this);
        }
    }

    /** The callback gets the Set of origins with a kept decision. */
    public final void getOrigins(ValueCallback callback) {
        postMessage(Message.obtain(null, 0, callback));
    }

    /** The callback gets a Boolean: whether the origin is allowed. */
    public final void getAllowed(String origin, ValueCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("origin", origin);
        map.put("callback", callback);
        postMessage(Message.obtain(null, 1, map));
    }

    public final void clear(String origin) {
        postMessage(Message.obtain(null, 2, origin));
    }

    public final void allow(String origin) {
        postMessage(Message.obtain(null, 3, origin));
    }

    public final void clearAll() {
        postMessage(Message.obtain(null, 4));
    }

    private synchronized void postMessage(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /** Hands an answer to the UI thread. */
    static void postReply(GeolocationPermissions permissions, Message message) {
        synchronized (permissions) {
            if (permissions.uiHandler != null) {
                permissions.uiHandler.sendMessage(message);
            }
        }
    }

    @Jni
    static native Set nativeGetOrigins();

    @Jni
    static native boolean nativeGetAllowed(String origin);

    @Jni
    static native void nativeClear(String origin);

    @Jni
    static native void nativeAllow(String origin);

    @Jni
    static native void nativeClearAll();
}
