/*
 * A mutable holder that lets SignatureCheckTask pass its boolean back to the thread waiting in
 * verifyOnEngineThread.
 */
package com.uc.addon.adapter;

final class VerifyResult {
    public boolean verified;
    final AddonSignatureVerifier owner;

    private VerifyResult(AddonSignatureVerifier owner) {
        this.owner = owner;
    }

    VerifyResult(AddonSignatureVerifier owner, byte b) {
        this(owner);
    }
}
