/*
 * Runnable that switches Wi-Fi on or off through the system WifiManager, using the state given at
 * construction.
 */
package com.uc.util.system;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiToggleTask implements Runnable {
    final Context context;
    final boolean enabled;

    WifiToggleTask(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }
    @Override
    public final void run() {
        ((WifiManager) this.context.getSystemService("wifi")).setWifiEnabled(this.enabled);
    }
}
