/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the app's registration values. A device counts as registered once it holds a device
 * token, which only the push server hands out; with no server here none arrives, and api calls
 * fail through their handler.
 */
public class BaseRegistrar {
    public static final String NO_SERVER_ERROR = "504";

    protected BaseRegistrar() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(BaseConstants.PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setDebug(Context context, boolean debug, boolean perf) {
        prefs(context).edit().putBoolean(BaseConstants.PROPERTY_DEBUG, debug).commit();
    }

    public static void setUTVersion(Context context, String version) {
        prefs(context).edit().putString(BaseConstants.PROPERTY_UT_VERSION, version).commit();
    }

    public static void baseRegister(Context context, String appKey, String appSecret, String ttId) {
        prefs(context).edit().putString(BaseConstants.PROPERTY_APP_KEY, appKey)
                .putString(BaseConstants.PROPERTY_APP_SECRET, appSecret)
                .putString(BaseConstants.PROPERTY_TTID, ttId).commit();
    }

    public static boolean isRegistered(Context context) {
        String token = prefs(context).getString(BaseConstants.PROPERTY_DEVICE_TOKEN, null);
        return token != null && token.length() > 0;
    }

    /** The device token the push server handed out, or "" before it has. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(BaseConstants.PROPERTY_DEVICE_TOKEN, "");
    }

    /** Forgets the device token, so the device counts as not registered. */
    public static void unregister(Context context) {
        prefs(context).edit().remove(BaseConstants.PROPERTY_DEVICE_TOKEN).commit();
    }

    public static void sendAsynMtop(Context context, MtopProxyRequest request) {
        sendAsynMtop(context, request, null);
    }

    public static void sendAsynMtop(Context context, MtopProxyRequest request, final MtopProxyResponseHandler handler) {
        if (handler == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(NO_SERVER_ERROR, "no push server");
            }
        });
    }
}
