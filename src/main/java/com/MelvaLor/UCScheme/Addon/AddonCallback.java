/*
 * Receives the outcome of an addon resource load: the bytes with their length, or an error
 * message.
 */
package com.MelvaLor.UCScheme.Addon;

public interface AddonCallback {
    public void onData(byte[] data, int len);

    public void onError(String error);
}
