/*
 * Registers one NetworkChangeReceiver for the proxy-change broadcast the first time register is
 * called. Later calls do nothing, because the static receiver field is already set.
 */
package com.uc.net.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public final class ProxyMonitor {

    private static BroadcastReceiver receiver;
    static ConnectivityManager connectivityManager;

    public synchronized static void register(Context context) {
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
            IntentFilter intentfilter = new IntentFilter(
                    "android.intent.action.PROXY_CHANGE");
            context.registerReceiver(receiver, intentfilter);
        }
    }
}
