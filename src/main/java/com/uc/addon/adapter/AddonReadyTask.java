/*
 * Deferred callback that AddonEventRegistry.attach posts to EngineGlobals.mainHandler per
 * listener; when run it calls onStart, leaving owner and addon untouched.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;

final class AddonReadyTask implements Runnable {

    final AddonEventRegistry owner;
    final AddonStateListener listener;
    final AddonEntry addon;

    AddonReadyTask(AddonEventRegistry owner, AddonStateListener listener, AddonEntry addon) {
        this.owner = owner;
        this.listener = listener;
        this.addon = addon;
    }

    @Override
    public final void run() {
        listener.onStart();
    }

}
