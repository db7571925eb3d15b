package com.MelvaLor.Network.websocket;

/**
 * The proxy that web socket connections go through: the network's default proxy, or none
 * (null host, port -1), set whenever the worker pool reads the network again.
 */
public final class WebSocketProxy {
    private static String host;
    private static int port = -1;

    private WebSocketProxy() {
    }

    public static synchronized void setProxy(String proxyHost, int proxyPort) {
        host = proxyHost;
        port = proxyHost == null ? -1 : proxyPort;
    }

    public static synchronized String getHost() {
        return host;
    }

    public static synchronized int getPort() {
        return port;
    }
}
