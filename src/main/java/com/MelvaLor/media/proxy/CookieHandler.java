package com.MelvaLor.media.proxy;

/** Gives the proxy's requests to media servers their cookies and keeps what servers set. */
public interface CookieHandler {
    void setCookies(String url, String[] cookies);

    String getCookies(String url);
}
