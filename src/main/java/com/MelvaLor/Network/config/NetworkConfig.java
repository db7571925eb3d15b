package com.MelvaLor.Network.config;

import java.util.HashMap;
import java.util.Map;

/** Switches and values the settings hand to the network stack, by id (0 the http-dns request ip, 3 JoinUeImprovement). */
public final class NetworkConfig {
    private static final Map<Integer, Object> CONFIG = new HashMap<Integer, Object>();

    private NetworkConfig() {
    }

    public static synchronized void setConfig(int id, boolean value) {
        CONFIG.put(id, value);
    }

    public static synchronized void setConfig(int id, String value) {
        CONFIG.put(id, value);
    }

}
