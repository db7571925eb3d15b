package com.uc.browser.netdiag;

/** The HTTP proxy a network probe goes through; an empty host means a direct connection. */
public final class ProxyAddress {
    public String host;
    public int port;
}
