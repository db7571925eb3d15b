package com.MelvaLor.Network.stats;

/**
 * How the device reaches the network, as the worker pool last read it: connectionState.mode is
 * 0 through a carrier WAP gateway, 1 mobile data, 2 Wi-Fi, -1 not read yet.
 */
public final class NetworkStats {
    public static final ConnectionMode connectionState = new ConnectionMode();

    private NetworkStats() {
    }

    public static final class ConnectionMode {
        public volatile int mode = -1;
    }
}
