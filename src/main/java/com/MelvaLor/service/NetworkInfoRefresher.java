/*
 * Runnable that refreshes the NetworkState it was given, in place. It overwrites seven of its
 * fields with current values and returns nothing, so a caller reads the same object afterwards to
 * see the result.
 */
package com.MelvaLor.service;

import com.uc.util.system.AppInfo;
import com.uc.util.system.NetworkState;
import com.uc.util.system.SystemHelper;

final class NetworkInfoRefresher implements Runnable {

    final NetworkStateChangeReceiver receiver;

    final NetworkState info;

    NetworkInfoRefresher(final NetworkStateChangeReceiver r, NetworkState info) {
        receiver = r;
        this.info = info;
    }

    @Override
    public final void run() {
        final NetworkState info = this.info;
        info.networkInfo = AppInfo.getNetworkInfo();
        info.available = AppInfo.isNetworkAvailable();
        info.type = AppInfo.getNetworkType();
        // Unlike the other fields, typeName comes from SystemHelper's current IAP name rather than
        // from AppInfo.
        info.typeName = SystemHelper.getInstance().getCurrentIAPName();
        info.roaming = AppInfo.isRoaming();
        info.connected = AppInfo.isConnected();
        info.extraInfo = AppInfo.getExtraInfo();
    }

}
