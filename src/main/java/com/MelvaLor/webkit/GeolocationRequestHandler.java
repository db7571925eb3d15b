/*
 * Handles geolocation permission requests through static GeolocationPermissions calls. Codes 0 and
 * 1 look up the origins or the allowed flag, pack the result with the caller's callback into a
 * map, and post it back through postReply under the same code. Codes 2, 3 and 4 clear one origin,
 * allow one origin, or clear all origins, and send no reply.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.ValueCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class GeolocationRequestHandler extends Handler {
    final GeolocationPermissions permissions;

    GeolocationRequestHandler(GeolocationPermissions permissions) {
        this.permissions = permissions;
    }

    @Override
    public final void handleMessage(Message message) {
        Map callbackMap;

        switch (message.what) {
            // Here obj is the callback itself, whereas code 1 expects a map with origin and
            // callback keys.
            case 0: {
                Set origins = GeolocationPermissions.nativeGetOrigins();
                ValueCallback callback = (ValueCallback) message.obj;

                // The keys must match the ones the reply handler reads: callback and origins.
                callbackMap = new HashMap();
                callbackMap.put("callback", callback);
                callbackMap.put("origins", origins);

                GeolocationPermissions.postReply(this.permissions, Message.obtain(null, 0, callbackMap));
                break;
            }
            case 1: {
                callbackMap = (Map) message.obj;
                String origin = (String) callbackMap.get("origin");
                ValueCallback callback = (ValueCallback) callbackMap.get("callback");

                boolean allowed = GeolocationPermissions.nativeGetAllowed(origin);
                Boolean reply = new Boolean(allowed);

                Map replyMap = new HashMap();
                replyMap.put("callback", callback);
                replyMap.put("allowed", reply);

                GeolocationPermissions.postReply(this.permissions, Message.obtain(null, 1, replyMap));
                break;
            }
            case 2: {
                String origin = (String) message.obj;
                GeolocationPermissions.nativeClear(origin);
                break;
            }
            case 3: {
                String origin = (String) message.obj;
                GeolocationPermissions.nativeAllow(origin);
                break;
            }
            // As the last case it needs no break; unknown codes are ignored.
            case 4:{
                GeolocationPermissions.nativeClearAll();
            }
        }
    }
}
