package com.MelvaLor.Network.state;

import com.MelvaLor.webkit.ListenerCenter;

/**
 * Tells the core's listeners what the network handler has just changed: a new network, offline
 * mode on or off, new proxy hosts for a network type. It keeps the last state it told.
 */
public final class NetStateNotifier {
    static int changeCount;
    static boolean offlineEnabled = true;
    static final String[][] proxyHosts = new String[4][];

    private NetStateNotifier() {
    }

    public static synchronized void onNetworkChanged() {
        changeCount++;
        ListenerCenter.onStateChanged(1, "onNetworkChanged", changeCount);
    }

    public static synchronized void setOfflineEnabled(boolean enabled) {
        offlineEnabled = enabled;
        ListenerCenter.onStateChanged(1, "onOfflineEnabled", enabled);
    }

    public static synchronized void setProxyHosts(int netType, String[] hosts) {
        if (netType >= 0 && netType < proxyHosts.length) {
            proxyHosts[netType] = hosts;
            ListenerCenter.onStateChanged(1, "onProxyHostsChanged", netType);
        }
    }
}
