/*
 * Deferred callback that AddonEventRegistry.activate posts to EngineGlobals.mainHandler, once per
 * listener; when run it calls onResume on its listener, leaving owner and addon untouched.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;

final class AddonEnabledTask implements Runnable {

    final AddonEventRegistry owner;
    final AddonStateListener listener;
    final AddonEntry addon;

    AddonEnabledTask(AddonEventRegistry owner, AddonStateListener listener, AddonEntry addon) {
        this.owner = owner;
        this.listener = listener;
        this.addon = addon;
    }

    @Override
    public final void run() {
        listener.onResume();
    }

}
