/*
 * Bridges the dispatcher's batches to the verifier's handler: a non-empty batch is posted as code
 * 1, where VerifyHandler queues each request, and null or empty batches are dropped.
 */
package com.uc.addon.adapter;

import android.os.Message;

import com.uc.addon.engine.BatchCallback;

import java.util.ArrayList;

final class VerifyRequestListener implements BatchCallback {
    final AddonSignatureVerifier owner;

    VerifyRequestListener(AddonSignatureVerifier owner) {
        this.owner = owner;
    }

    @Override
    public final void deliver(ArrayList events) {
        if (events != null && events.size() > 0) {
            owner.handler.sendMessage(Message.obtain(null, 1, events));
        }
    }
}
