/*
 * Reports whether the proxy may be used by asking the static checker. A null checker counts as not
 * ready, and a not-ready answer also logs a warning.
 */
package com.MelvaLor.media;

import com.MelvaLor.media.proxy.ProxyCallback;
import com.MelvaLor.media.proxy.ProxyLog;

public final class ProxyGate {
    /**
     * Public and mutable, so assigning null makes isProxyEnabled return false.
     */
    public static ProxyCallback checker = new ProxyConfigChecker();

    public static boolean isProxyEnabled() {
        boolean ready;
        if (checker == null) {
            ready = false;
        } else {
            ready = checker.isReady();
            if (!ready) {
                ProxyLog.logWarn();
            }
        }
        return ready;
    }
}
