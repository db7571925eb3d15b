/*
 * Callback the proxy queries for closed and ready state and for url rewriting.
 */
package com.MelvaLor.media.proxy;

public interface ProxyCallback {

    boolean isClosed();

    boolean isReady();

    String rewriteUrl(String s);
}
