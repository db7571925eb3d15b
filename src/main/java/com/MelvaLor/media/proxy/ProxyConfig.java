package com.MelvaLor.media.proxy;

import com.MelvaLor.media.ProxyGate;
import com.MelvaLor.media.CookieBridge;
import com.MelvaLor.media.NetworkStatusChecker;

/**
 * The local media proxy's switches and hooks, and the calls that hand a source url to it: a
 * registered url is counted by the IO thread, which opens the source on its first reference.
 */
public final class ProxyConfig {

    /** A switch of one part of the proxy. */
    public static final class Flag {
        private volatile boolean enabled;

        Flag(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** Whether fragments come from the shell's SourceFragmentFactory before the core's. */
    public static final Flag shell = new Flag(false);
    public static final Flag shellConfig = shell;
    /** Whether sources serve their data over HTTP fragments at all. */
    public static final Flag fragmentConfig = new Flag(true);
    public static final ProxyConfig instance = new ProxyConfig();
    /** The webkit cookie store, through CookieBridge. */
    public static volatile CookieHandler cookieHandler = new CookieBridge();
    public static volatile NetworkChecker networkProbe = new NetworkStatusChecker();

    private ProxyConfig() {
    }

    public boolean isShellEnabled() {
        return shell.isEnabled();
    }

    /** Whether media goes through the proxy, as the installed ProxyGate checker says. */
    public static boolean isEnabled() {
        return ProxyGate.isProxyEnabled();
    }

    /** "http://127.0.0.1:port", the start of every url the proxy serves. */
    public static String getProxyPrefix() {
        return ProxyHolder.service.getUrlPrefix();
    }

    /** Adds a reference to the source at url; false once the proxy has stopped. */
    public static boolean registerUrl(String url, String userAgent) {
        return ProxyHolder.service.adjustRefCount(new UrlRequest(url, userAgent), 1);
    }

    public static boolean unregister(String url) {
        return ProxyHolder.service.adjustRefCount(new UrlRequest(url), -1);
    }

    /** The listener gets the source's info once it is known (at once if it already is). */
    public static void addListener(String url, SourceInfoListener listener) {
        ProxyServer server = ProxyHolder.service;
        synchronized (server.waiters) {
            server.waiters.add(new ConsumerRef(url, listener));
        }
    }
}
