package com.MelvaLor.media.proxy.http;

/**
 * Request methods of the proxy's HTTP side.
 */
public enum HttpMethod {
    GET, HEAD, POST, PUT, DELETE, OPTIONS;

    /** The method of a request line's token, matched without regard to case; null if unknown. */
    public static HttpMethod parse(String token) {
        for (HttpMethod m : values()) {
            if (m.name().equalsIgnoreCase(token)) return m;
        }
        return null;
    }
}
