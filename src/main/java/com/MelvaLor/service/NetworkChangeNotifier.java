/*
 * Runnable that publishes a network-state snapshot to NetStateModel. It sets the snapshot as
 * AppInfo's cached state, lets the model react, then clears the cache.
 */
package com.MelvaLor.service;

import com.MelvaLor.model.NetStateModel;
import com.uc.AppFlags;
import com.uc.util.system.AppInfo;
import com.uc.util.system.NetworkState;

final class NetworkChangeNotifier implements Runnable {

    final NetworkStateChangeReceiver receiver;

    final NetworkState info;

    NetworkChangeNotifier(final NetworkStateChangeReceiver r, NetworkState info) {
        receiver = r;
        this.info = info;
    }

    @Override
    public final void run() {
        final NetworkState info = this.info;
        AppInfo.setCachedNetworkState(info);

        // The first change after start notifies listeners and sets the proxy flag for unsafe wifi.
        // It then clears AppFlags.isFirstNetworkChange, so later changes take the onNetChange
        // branch.
        if (!AppFlags.isFirstNetworkChange) {
            NetStateModel.onNetChange();
        } else {
            NetStateModel.notifyNetworkStateChange();
            NetStateModel.setProxyConnectFlagIfInUnSafeWifi();
            AppFlags.isFirstNetworkChange = false;
        }

        // Clearing here keeps the snapshot cached only for the length of this notification.
        AppInfo.setCachedNetworkState(null);
    }

}
