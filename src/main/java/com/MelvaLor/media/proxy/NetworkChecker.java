package com.MelvaLor.media.proxy;

/** Tells whether the network is up, so that failures are not retried without one. */
public interface NetworkChecker {
    boolean isNetworkConnected();
}
