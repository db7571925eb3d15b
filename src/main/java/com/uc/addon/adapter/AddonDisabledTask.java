/*
 * Deferred callback that AddonEventRegistry.deactivate posts to EngineGlobals.mainHandler, once
 * per listener; when run it calls onStop on its listener, leaving owner and addon untouched.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;

final class AddonDisabledTask implements Runnable {

    final AddonEventRegistry owner;
    final AddonStateListener listener;
    final AddonEntry addon;

    AddonDisabledTask(AddonEventRegistry owner, AddonStateListener listener, AddonEntry addon) {
        this.owner = owner;
        this.listener = listener;
        this.addon = addon;
    }

    @Override
    public final void run() {
        listener.onStop();
    }

}
