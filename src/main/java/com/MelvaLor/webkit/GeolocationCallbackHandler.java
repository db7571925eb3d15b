/*
 * Delivers geolocation replies to callbacks. Each message carries a map that holds the callback
 * plus a result, and the what code selects which result key is read.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.ValueCallback;

import java.util.Map;
import java.util.Set;

final class GeolocationCallbackHandler extends Handler {
    final GeolocationPermissions permissions;

    GeolocationCallbackHandler(GeolocationPermissions permissions) {
        this.permissions = permissions;
    }

    @Override
    public final void handleMessage(Message message) {
        // Code 0 passes the origins set and code 1 passes the allowed Boolean; other codes are
        // ignored. These match the replies built by GeolocationRequestHandler.
        switch (message.what) {
            case 0: {
                Map callbackMap = (Map) message.obj;
                Set origins = (Set) callbackMap.get("origins");
                ValueCallback callback = (ValueCallback) callbackMap.get("callback");
                callback.onReceiveValue(origins);
                return;
            }
            case 1:{
                Map callbackMap = (Map) message.obj;
                Boolean allowed = (Boolean) callbackMap.get("allowed");
                ValueCallback callback = (ValueCallback) callbackMap.get("callback");
                callback.onReceiveValue(allowed);
                return;
            }
        }
    }
}
