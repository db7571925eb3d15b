package com.MelvaLor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.NetworkState;

/**
 * Registered by the browser for CONNECTIVITY_CHANGE: reads the new network state off the main
 * thread, then tells the network models about it on the main thread.
 */
public final class NetworkStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            return;
        }
        NetworkState state = new NetworkState();
        TaskScheduler.postWithCallback(1, new NetworkInfoRefresher(this, state), new NetworkChangeNotifier(this, state));
    }
}
