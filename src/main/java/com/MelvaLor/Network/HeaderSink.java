/*
 * Receives one response header name and value per call from ResponseHeaders.writeTo.
 */
package com.MelvaLor.Network;

public abstract interface HeaderSink {
    public abstract void onHeader(String str, String str2);
}
