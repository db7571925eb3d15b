/*
 * Performs the access-control signature lookup on the thread the verifier posts it to, writes the
 * answer into the shared VerifyResult and wakes the thread waiting on the same lock.
 */
package com.uc.addon.adapter;

import com.MelvaLor.model.AccessControlMgr;
import com.uc.util.codec.BytesUtil;

final class SignatureCheckTask implements Runnable {
    final AddonSignatureVerifier owner;
    final Object lock;
    final String packageName;
    final String signature;
    final VerifyResult result;

    SignatureCheckTask(AddonSignatureVerifier owner, Object lock, String packageName, String signature, VerifyResult result) {
        this.owner = owner;
        this.lock = lock;
        this.packageName = packageName;
        this.signature = signature;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.lock) {
            // A lookup value of 0 means accepted; any other value sets verified to false.
            this.result.verified = AccessControlMgr.getAccessible("ResAddonSignature", this.packageName + "|" + BytesUtil.md5(this.signature.getBytes())) == 0;
            this.lock.notify();
        }
    }
}
