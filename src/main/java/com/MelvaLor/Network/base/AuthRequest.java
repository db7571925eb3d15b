package com.MelvaLor.Network.base;

/** A load's request for credentials: the host and the realm that asked for them. */
public final class AuthRequest {
    public final String host;
    public final String realm;

    public AuthRequest(String host, String realm) {
        this.host = host;
        this.realm = realm;
    }
}
