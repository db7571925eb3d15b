package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.ValueCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The pages' web storage (databases and app caches) by origin. Changes and queries run on the
 * core thread (StorageHandler); query answers come back on the UI thread (StorageQueryHandler).
 */
public final class WebStorage {
    private static WebStorage sInstance;

    /** The origins the native store knows, as of the last update. */
    Map<String, StorageOriginInfo> origins = new HashMap<String, StorageOriginInfo>();

    private Handler handler;
    private Handler uiHandler;

    private WebStorage() {
    }

    public static synchronized WebStorage getInstance() {
        if (sInstance == null) {
            sInstance = new WebStorage();
        }
        return sInstance;
    }

    /** Called on the core thread once it runs. */
    final synchronized void createHandler() {
        if (handler == null) {
            handler = new StorageHandler(this);
        }
    }

    /** Called on the UI thread. */
    final synchronized void createUIHandler() {
        if (uiHandler == null) {
            uiHandler = new StorageQueryHandler(this);
        }
    }

    public final void getOrigins(ValueCallback callback) {
        postMessage(Message.obtain(null, 4, callback));
    }

    public final void getUsageForOrigin(String origin, ValueCallback callback) {
        postMessage(Message.obtain(null, 5, query(origin, callback)));
    }

    public final void getQuotaForOrigin(String origin, ValueCallback callback) {
        postMessage(Message.obtain(null, 6, query(origin, callback)));
    }

    public final void setQuotaForOrigin(String origin, long quota) {
        StorageOriginInfo info = new StorageOriginInfo();
        info.origin = origin;
        info.quota = quota;
        postMessage(Message.obtain(null, 1, info));
    }

    public final void deleteOrigin(String origin) {
        StorageOriginInfo info = new StorageOriginInfo();
        info.origin = origin;
        postMessage(Message.obtain(null, 2, info));
    }

    public final void deleteAllData() {
        postMessage(Message.obtain(null, 3));
    }

    private static Map<String, Object> query(String origin, ValueCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("origin", origin);
        map.put("callback", callback);
        return map;
    }

    private synchronized void postMessage(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /** Hands a query's answer to the UI thread. */
    static void postUIMessage(WebStorage storage, Message message) {
        synchronized (storage) {
            if (storage.uiHandler != null) {
                storage.uiHandler.sendMessage(message);
            }
        }
    }

    /** Reads the origins, with their usage and quota, from the native store (core thread). */
    final void updateOrigins() {
        Set<String> names = nativeGetOrigins();
        Map<String, StorageOriginInfo> fresh = new HashMap<String, StorageOriginInfo>();
        if (names != null) {
            for (String name : names) {
                StorageOriginInfo info = new StorageOriginInfo();
                info.origin = name;
                info.quota = nativeGetQuotaForOrigin(name);
                info.usage = nativeGetUsageForOrigin(name);
                fresh.put(name, info);
            }
        }
        origins = fresh;
    }

    @Jni
    static native Set<String> nativeGetOrigins();

    @Jni
    static native long nativeGetUsageForOrigin(String origin);

    @Jni
    static native long nativeGetQuotaForOrigin(String origin);

    @Jni
    static native void nativeSetQuotaForOrigin(String origin, long quota);

    @Jni
    static native void nativeDeleteOrigin(String origin);

    @Jni
    static native void nativeDeleteAllData();
}
