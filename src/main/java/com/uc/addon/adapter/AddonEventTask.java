/*
 * Deferred callback that AddonEventRegistry.detach posts to EngineGlobals.mainHandler per
 * listener; when run it passes the detached entry to the listener's onAttach.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;

final class AddonEventTask implements Runnable {

    final AddonEventRegistry owner;
    final AddonStateListener listener;
    final AddonEntry addon;

    AddonEventTask(AddonEventRegistry owner, AddonStateListener listener, AddonEntry addon) {
        this.owner = owner;
        this.listener = listener;
        this.addon = addon;
    }

    @Override
    public final void run() {
        listener.onAttach(addon);
    }

}
