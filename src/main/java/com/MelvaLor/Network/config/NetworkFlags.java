package com.MelvaLor.Network.config;

import java.util.HashMap;
import java.util.Map;

/** On/off flags of the network stack by id (1 http-dns, 5 smart boost); an unset flag is off. */
public final class NetworkFlags {
    private static final Map<Integer, Boolean> FLAGS = new HashMap<Integer, Boolean>();

    private NetworkFlags() {
    }

    public static synchronized void setFlag(int id, Boolean on) {
        FLAGS.put(id, on);
    }

}
