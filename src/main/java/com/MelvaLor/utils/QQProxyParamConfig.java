package com.MelvaLor.utils;

import com.uc.param.sync.CdParamManager;

/**
 * The proxy parameters (cd param "via_proxy") the network layer reads: taken once by init(),
 * taken again by update() when the system proxy changed.
 */
public final class QQProxyParamConfig {
    private static boolean loaded;
    private static String viaProxy;

    private QQProxyParamConfig() {
    }

    public static synchronized void init() {
        if (!loaded) {
            update();
        }
    }

    public static synchronized void update() {
        viaProxy = CdParamManager.getInstance().getValue("via_proxy");
        loaded = true;
    }
}
